/*
 * Gson-mapped category with an id and a title, plus color and image_url fields left untyped as
 * Object. The accessors read and replace fields directly.
 */
package io.iproject.koha.data.model.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = -2998913013821184467L;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives: a string as String, a number as
     * Double, an object as a map, or null. Check the type before casting.
     */
    @Expose
    @SerializedName("color")
    private Object color;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Handled the same untyped way as color, so it is not guaranteed to be a String.
     */
    @Expose
    @SerializedName("image_url")
    private Object imageUrl;
    @Expose
    @SerializedName("title")
    private String title;

    /**
     *
     * @return
     * The color
     */
    public Object getColor() {
        return color;
    }

    /**
     *
     * @param color
     * The color
     */
    public void setColor(Object color) {
        this.color = color;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The imageUrl
     */
    public Object getImageUrl() {
        return imageUrl;
    }

    /**
     *
     * @param imageUrl
     * The image_url
     */
    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
