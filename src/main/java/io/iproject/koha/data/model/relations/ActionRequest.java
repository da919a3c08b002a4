/*
 * Carries an id, an email and an action string as a request body. It is built through its
 * constructor and written by Gson under "id", "email" and "onAction".
 */
package io.iproject.koha.data.model.relations;

import com.google.gson.annotations.SerializedName;

public class ActionRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("email")
    private String email;

    /**
     * Serialized under the key "onAction" even though the field and its accessors are named
     * action.
     */
    @SerializedName("onAction")
    private String action;

    /**
     * Stores the arguments as given, with no null checks or trimming.
     */
    public ActionRequest(String id, String email, String action) {
        this.id = id;
        this.email = email;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }
}
