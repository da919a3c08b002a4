package io.iproject.koha.data.model.missions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One mission activity of the kid with its per-weekday Days values.
 */
public class Activity implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("days")
    private Days days;

    public Days getDays() {
        return days;
    }

    public String getTitle() {
        return title;
    }
}
