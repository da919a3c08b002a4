package io.iproject.koha.data.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the promoters leaderboard. The image url is null for users without a picture.
 */
public class Leaderboard implements Serializable {

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("points")
    private String points;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }

    public String getSurname() {
        return surname;
    }
}
