/*
 * Extends BaseResponse with the "status" string of the suggest reply, read through
 * getStatusMessage.
 */
package io.iproject.koha.data.model.merchants;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class MerchantSuggestResponse extends BaseResponse {

    /**
     * Null when the server sends no "status" key.
     */
    @SerializedName("status")
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
