/*
 * Wraps one Activities object under the JSON key "activities", so the week lists sit one level
 * below the BaseResponse fields.
 */
package io.iproject.koha.data.model.relations.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;

public class ActivitiesResponse extends BaseResponse implements Serializable {

    /**
     * Null when the response carries no "activities" key.
     */
    @Expose
    @SerializedName("activities")
    private Activities activities;

    public Activities getActivities() {
        return activities;
    }

    public void setActivities(Activities activities) {
        this.activities = activities;
    }
}
