/*
 * Holds account-settings values that Gson turns into a JSON body, mapping each annotated field to
 * its snake_case key. Three constructors cover a plain update, one that also carries avatar_id and
 * one that also carries image. Any field a constructor skips stays null, and under Gson's default
 * settings null fields are left out of the output. repeatPassword is stored with the rest but has
 * neither @Expose nor @SerializedName.
 */
package io.iproject.koha.data.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsRequest {

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("first_name")
    private String first_name;
    @Expose
    @SerializedName("last_name")
    private String last_name;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("show_name")
    private Boolean show_name;
    private String repeatPassword;
    @Expose
    @SerializedName("avatar_id")
    private Integer avatar_id;
    @Expose
    @SerializedName("image")
    private String image;

    public SettingsRequest(String email, String first_name, String last_name, String password, String repeatPassword, Boolean show_name) {
        this.email = email;
        this.password = password;
        this.show_name = show_name;
        this.first_name = first_name;
        this.last_name = last_name;
        this.repeatPassword = repeatPassword;
    }

    /**
     * Leaves image null, so of the two picture fields only avatar_id is set.
     */
    public SettingsRequest(String email, String first_name, String last_name, String password, String repeatPassword, Boolean show_name, Integer avatar_id) {
        this.email = email;
        this.password = password;
        this.show_name = show_name;
        this.first_name = first_name;
        this.last_name = last_name;
        this.avatar_id = avatar_id;
        this.repeatPassword = repeatPassword;
    }

    /**
     * Here image is the second argument, between email and first_name, while avatar_id comes last
     * in the constructor above. Both are mostly String arguments, so a misplaced value still
     * compiles; check the order at call sites. This constructor leaves avatar_id null.
     */
    public SettingsRequest(String email, String image, String first_name, String last_name, String password, String repeatPassword, Boolean show_name) {
        this.email = email;
        this.password = password;
        this.show_name = show_name;
        this.first_name = first_name;
        this.last_name = last_name;
        this.image = image;
        this.repeatPassword = repeatPassword;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPassword() {
        return password;
    }

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public Boolean getShow_name() {
        return show_name;
    }

    public Integer getAvatar_id() {
        return avatar_id;
    }

    public String getImage() {
        return image;
    }

    public void setAvatar_id(Integer avatar_id) {
        this.avatar_id = avatar_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }

    public void setShow_name(Boolean show_name) {
        this.show_name = show_name;
    }

}
