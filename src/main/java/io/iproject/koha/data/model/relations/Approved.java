/*
 * Gson model of one approved connection: id, name, picture, level, weekly completion, level
 * progress and e-mail. The getters return the raw values.
 */
package io.iproject.koha.data.model.relations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An approved connection (kid or parent): progress is the level progress in percent, completion
 * the share of this week's activities done, in percent.
 */
public class Approved implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Boxed, so a missing level arrives as null rather than 0.
     */
    @Expose
    @SerializedName("level")
    private Integer level;

    /**
     * Integer percent, for example 75 when 3 of 4 activities are done; null if the key is missing.
     */
    @Expose
    @SerializedName("completion")
    private Integer completion;

    /**
     * A Float rather than an Integer, so a fractional percent such as 42.5 is kept. It is null if
     * missing, which matters before unboxing.
     */
    @Expose
    @SerializedName("progress")
    private Float progress;

    @Expose
    @SerializedName("email")
    private String email;

    public Integer getCompletion() {
        return completion;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Float getProgress() {
        return progress;
    }
}
