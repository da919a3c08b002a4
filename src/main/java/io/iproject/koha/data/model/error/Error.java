package io.iproject.koha.data.model.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error object of a response, under "error". "visible" is the message shown to the user.
 */
public class Error implements Serializable {

    @Expose
    @SerializedName("visible")
    private String visible;

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}
