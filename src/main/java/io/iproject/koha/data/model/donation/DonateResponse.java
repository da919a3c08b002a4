/*
 * Gson model of a donation reply: a status text plus the user's point total, which is handed out
 * as a string.
 */
package io.iproject.koha.data.model.donation;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class DonateResponse extends BaseResponse {
    @SerializedName("status")
    private String statusMessage;

    @SerializedName("user_points")
    private Integer userPoints;

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getUserPoints() {
        // String.valueOf on the Integer gives "42" for 42, and the text "null" when the key was
        // absent.
        return String.valueOf(userPoints);
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setUserPoints(Integer userPoints) {
        this.userPoints = userPoints;
    }
}
