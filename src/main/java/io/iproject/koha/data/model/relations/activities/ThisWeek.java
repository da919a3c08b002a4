/*
 * One entry of the this_week list in Activities, with an id, a title and a Days object of
 * per-weekday values, all filled by Gson from "id", "title" and "days".
 */
package io.iproject.koha.data.model.relations.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThisWeek implements Serializable {

    /**
     * Null when "days" is absent, so reading a weekday needs a null check on getDays() first.
     */
    @Expose
    @SerializedName("days")
    private Days days;

    /**
     * Boxed Integer, so a missing "id" leaves it null rather than 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("title")
    private String title;

    public Days getDays() {
        return days;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDays(Days days) {
        this.days = days;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
