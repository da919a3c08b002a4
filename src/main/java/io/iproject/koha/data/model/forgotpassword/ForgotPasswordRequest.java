/*
 * Holds one value, which Gson writes under the JSON key "email"; nothing here checks its format.
 */
package io.iproject.koha.data.model.forgotpassword;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a forgot-password call.
 */
public class ForgotPasswordRequest {

    @SerializedName("email")
    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
