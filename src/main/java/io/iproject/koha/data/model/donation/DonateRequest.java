package io.iproject.koha.data.model.donation;

import com.google.gson.annotations.SerializedName;

/**
 * Points the user gives to the selected school's campaign.
 */
public class DonateRequest {

    @SerializedName("points")
    private Integer points;

    public DonateRequest(Integer points) {
        this.points = points;
    }
}
