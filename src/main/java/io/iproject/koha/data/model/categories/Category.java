package io.iproject.koha.data.model.categories;

import b.b.b.y.a_2;
import b.b.b.y.c_2;

import java.io.Serializable;

public class Category implements Serializable{

    /**
     * A fixed serialization id. Changing it makes instances written under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2998913013821184467L;
    /**
     * Declared as Object, so callers must check the runtime type before casting.
     */
    @a_2
    @c_2("color")
    private Object color;
    @a_2
    @c_2("id")
    private Integer id;
    /**
     * Also typed Object. The field name imageUrl differs from the string "image_url" above it.
     */
    @a_2
    @c_2("image_url")
    private Object imageUrl;
    @a_2
    @c_2("title")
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
