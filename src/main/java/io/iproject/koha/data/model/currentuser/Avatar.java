package io.iproject.koha.data.model.currentuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An avatar a kid can pick: its id and picture.
 */
public class Avatar implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
