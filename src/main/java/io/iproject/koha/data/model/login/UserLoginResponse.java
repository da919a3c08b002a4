/*
 * Reply to a login as Gson reads it, layered on BaseResponse: an optional action, the user, badges
 * and the promoter level. CurrentUser keeps one of these as the current session data and reads the
 * user through it. containsData and isVerify summarise whether the reply holds a profile and
 * whether it asks for verification.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;
import io.iproject.koha.data.model.badges.Badges;

import java.io.Serializable;

public class UserLoginResponse extends BaseResponse implements Serializable {
    @SerializedName("action")
    private Action action;

    @SerializedName("user")
    private User user;

    @SerializedName("badges")
    private Badges badges;

    @SerializedName("promoter_level")
    private PromoterLevel promoter_level;


    /**
     * True only when both user and promoter_level came back; a reply with a user but no promoter
     * level counts as holding no data.
     */
    public boolean containsData() {
        return user != null && promoter_level != null;
    }

    public Action getAction() {
        return action;
    }

    public Badges getBadges() {
        return badges;
    }

    public PromoterLevel getPromoter_level() {
        return promoter_level;
    }

    public User getUser() {
        return user;
    }

    public boolean isVerify() {
        // The null check on action runs first, so a reply without "action" yields false; otherwise
        // the Action's value must equal "verify" exactly, case included.
        return action != null && action.getAction().equals("verify");
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setBadges(Badges badges) {
        this.badges = badges;
    }

    public void setPromoter_level(PromoterLevel promoter_level) {
        this.promoter_level = promoter_level;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
