/*
 * The constructor stores all seven values as given, and no setters exist, so a request can't
 * change after it is built. Gson writes each field under its @SerializedName key, so firstName
 * goes out as "first_name".
 */
package io.iproject.koha.data.model.register;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a register call. A null invitation code is left out of the JSON.
 */
public class RegisterRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("password")
    private String password;

    /**
     * Sent alongside the password; nothing here compares the two.
     */
    @SerializedName("confirm_password")
    private String confirmPassword;

    @SerializedName("invitation_code")
    private String invitationCode;

    /**
     * A free string; nothing here limits which roles are accepted.
     */
    @SerializedName("role")
    private String role;

    public RegisterRequest(String email, String firstName, String lastName, String password,
                           String confirmPassword, String invitationCode, String role) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.invitationCode = invitationCode;
        this.role = role;
    }
}
