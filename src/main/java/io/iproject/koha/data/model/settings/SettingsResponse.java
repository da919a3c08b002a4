/*
 * Settings reply: adds the JSON "status" string, read through getStatusMessage, to BaseResponse.
 */
package io.iproject.koha.data.model.settings;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class SettingsResponse extends BaseResponse {

    /**
     * Null when the server sends no "status".
     */
    @SerializedName("status")
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
