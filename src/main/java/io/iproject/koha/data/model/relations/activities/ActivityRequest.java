/*
 * Builds an activity request body with an id, an action, a title, a kid_id and a flag. Gson writes
 * these under "id", "onAction", "title", "kid_id" and "flag". The object can be created empty and
 * filled through setters, or built from four values with the id set afterwards.
 */
package io.iproject.koha.data.model.relations.activities;

import com.google.gson.annotations.SerializedName;

public class ActivityRequest {

    @SerializedName("id")
    private String id;

    /**
     * Written under "onAction" while the Java name is action.
     */
    @SerializedName("onAction")
    private String action;

    @SerializedName("title")
    private String title;

    @SerializedName("kid_id")
    private String kid_id;

    @SerializedName("flag")
    private String flag;

    /**
     * Leaves every field null until its setter is called.
     */
    public ActivityRequest() {
    }

    /**
     * Takes every field except id, which stays null unless setId is called.
     */
    public ActivityRequest(String action, String title, String kid_id, String flag) {
        this.action = action;
        this.title = title;
        this.kid_id = kid_id;
        this.flag = flag;
    }

    public String getAction() {
        return action;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getKid_id() {
        return kid_id;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
