/*
 * Maps the reply's "announcements" array into Announcements objects, on top of what BaseResponse
 * maps.
 */
package io.iproject.koha.data.model.announcements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.util.List;

public class AnnouncementsResponse extends BaseResponse {

    /**
     * Null, not empty, when the key is missing, so check before iterating.
     */
    @Expose
    @SerializedName("announcements")
    private List<Announcements> announcements = null;

    public List<Announcements> getAnnouncements() {
        return announcements;
    }
}
