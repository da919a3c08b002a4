/*
 * Carries a merchant's numeric rating and its list of badges, read by Gson from the "rating" and
 * "badges" keys.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MerchantRating implements Serializable {
    /**
     * Starts null and stays null when "badges" is absent, so a missing key differs from an empty
     * list.
     */
    @SerializedName("badges")
    @Expose
    private List<Badge> badges = null;

    /**
     * Primitive float, so an absent rating reads as 0.0f.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    public MerchantRating() {
    }

    public MerchantRating(List<Badge> badges, float rating) {
        this.badges = badges;
        this.rating = rating;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public float getRating() {
        return rating;
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
