/*
 * Maps the reply's "status" key onto statusMessage, next to what BaseResponse holds.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class MerchantRatingResponse extends BaseResponse {

    /**
     * Stays null if the reply carries no "status".
     */
    @SerializedName("status")
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
