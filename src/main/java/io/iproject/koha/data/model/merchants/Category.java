package io.iproject.koha.data.model.merchants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A merchant category, used to filter merchants and rewards and to colour their items. Id 0 is
 * the "All" entry the screens add themselves.
 */
public class Category implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    public Category() {
    }

    public Category(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
