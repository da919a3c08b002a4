/*
 * Maps a response whose "activities" key holds a list of lists of Activity, on top of the fields
 * BaseResponse supplies.
 */
package io.iproject.koha.data.model.missions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MissionsResponse extends BaseResponse implements Serializable {
    /**
     * Stays null when the JSON has no "activities" key; the getter returns the stored nested list
     * itself.
     */
    @Expose
    @SerializedName("activities")
    private List<List<Activity>> activities = null;

    public List<List<Activity>> getActivities() {
        return activities;
    }

    public void setActivities(List<List<Activity>> activities) {
        this.activities = activities;
    }
}
