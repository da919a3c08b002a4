/*
 * User level as Gson reads it: the level name and its point counts, all carried as strings. The
 * two point getters replace a missing value with "0" so callers can show or parse them directly.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Level implements Serializable {
    @SerializedName("level")
    private String level;

    @SerializedName("max_points")
    private String max_points;

    @SerializedName("points")
    private String points;

    @SerializedName("current_points")
    private String current_points;

    public String getCurrent_points() {
        // null becomes "0"; any other value, even an empty string, is returned unchanged.
        return current_points == null ? "0" : current_points;
    }

    public String getLevel() {
        return level;
    }

    public String getMax_points() {
        // No default here, unlike the two point getters, so null passes through.
        return max_points;
    }

    public String getPoints() {
        return points == null ? "0" : points;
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

    @Override
    public String toString() {
        // current_points is left out of this text.
        return "ClassPojo [level = " + level + ", max_points = " + max_points + ", points = " + points + "]";
    }
}
