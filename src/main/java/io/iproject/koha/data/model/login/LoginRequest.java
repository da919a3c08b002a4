/*
 * Carries the email and password passed to the constructor. Gson writes them under "email" and
 * "password", and the getters return them unchanged.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an email login call.
 */
public class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
