package io.iproject.koha.data.model.relations.invite;

import com.google.gson.annotations.SerializedName;

/**
 * Invites a kid or a parent by e-mail.
 */
public class InviteRequest {

    @SerializedName("email")
    private String email;

    public InviteRequest(String email) {
        this.email = email;
    }
}
