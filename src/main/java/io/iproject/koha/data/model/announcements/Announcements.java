/*
 * Gson model of one announcement: each field takes the JSON key named in its @SerializedName, and
 * the getters return the values unchanged for display.
 */
package io.iproject.koha.data.model.announcements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One announcement. The url is null when the announcement opens nothing.
 */
public class Announcements implements Serializable {

    /**
     * Kept as the raw string from the server; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("url")
    private String url;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
