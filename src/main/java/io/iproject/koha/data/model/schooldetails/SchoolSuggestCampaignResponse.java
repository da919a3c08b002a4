/*
 * Reply to a campaign suggestion, adding the "status" string to BaseResponse as statusMessage.
 */
package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class SchoolSuggestCampaignResponse extends BaseResponse {

    /**
     * Left null when "status" is missing from the reply.
     */
    @SerializedName("status")
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
