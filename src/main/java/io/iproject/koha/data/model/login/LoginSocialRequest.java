/*
 * Request body for a social login: which provider and its token, written by Gson under the keys
 * "social" and "token". The empty constructor leaves both null for the setters to fill.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginSocialRequest {
    @SerializedName("social")
    private String social;

    @SerializedName("token")
    private String token;

    public LoginSocialRequest() {
    }

    public LoginSocialRequest(String social, String token) {
        this.social = social;
        this.token = token;
    }

    public String getSocial() {
        return social;
    }

    public String getToken() {
        return token;
    }

    public void setSocial(String social) {
        this.social = social;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
