/*
 * Adds the reply's "status" string to BaseResponse and exposes it as statusMessage.
 */
package io.iproject.koha.data.model.forgotpassword;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class ForgotPasswordResponse extends BaseResponse {

    /**
     * Null when the reply has no "status" key.
     */
    @SerializedName("status")
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
