package io.iproject.koha.data.model.badges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A badge-earned popup waiting for the user: the badge name and the points it gave.
 */
public class BadgePopup implements Serializable {

    @Expose
    @SerializedName("points")
    private String points;

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }
}
