package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A rating badge of a merchant and how many times it was given.
 */
public class Badge implements Serializable {

    @Expose
    @SerializedName("number")
    private Integer number;

    @Expose
    @SerializedName("title")
    private String title;

    public Integer getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
