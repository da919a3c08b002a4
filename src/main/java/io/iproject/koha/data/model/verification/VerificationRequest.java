package io.iproject.koha.data.model.verification;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a verify call: the code the user received.
 */
public class VerificationRequest {

    @SerializedName("code")
    private String code;

    public VerificationRequest(String code) {
        this.code = code;
    }
}
