/*
 * Promoter level as Gson reads it, with the same four keys as Level but none of its defaults.
 * Every getter returns the raw string, so a missing point value comes back as null rather than
 * "0". UserLoginResponse carries it next to the user.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoterLevel implements Serializable {
    @SerializedName("level")
    private String level;

    @SerializedName("max_points")
    private String max_points;

    @SerializedName("points")
    private String points;

    @SerializedName("current_points")
    private String current_points;

    public String getCurrent_points() {
        return current_points;
    }

    public String getLevel() {
        return level;
    }

    public String getMax_points() {
        return max_points;
    }

    public String getPoints() {
        return points;
    }

    public void setCurrent_points(String current_points) {
        this.current_points = current_points;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMax_points(String max_points) {
        this.max_points = max_points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
