package io.iproject.koha.data.model.push;

import com.google.gson.annotations.SerializedName;

/**
 * Push register request data: the device's push token.
 */
public class PushRegisterRequest {

    @SerializedName("push_token")
    private String pushToken;

    public PushRegisterRequest(String pushToken) {
        this.pushToken = pushToken;
    }
}
