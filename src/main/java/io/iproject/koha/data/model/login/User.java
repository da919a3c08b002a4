/*
 * Profile of the signed-in user as Gson reads it from the login reply: names, email, api key,
 * role, rewards, level, selected school, and a set of popup flags and payloads. Java serialization
 * of a User needs every non-null nested object to be Serializable too; Level, SelectedSchool and
 * Campaign are. CurrentUser reaches it through UserLoginResponse.getUser, and the setters update
 * fields in place on that shared object.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.badges.BadgePopup;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Boxed fields such as these stay null when their key is absent from the JSON, so callers
     * unboxing id, rewards or weekly_completion must check for null first.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private Integer id;

    /**
     * parent_id and parent2_id arrive as two independent nullable ids; nothing here links them to
     * other User objects.
     */
    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("parent2_id")
    private Integer parent2Id;

    @SerializedName("surname")
    private String surname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("email")
    private String email;

    /**
     * Named in the snake_case the JSON uses, like weekly_completion, has_kids and workflow_id, so
     * their getters and setters keep the underscore too.
     */
    @SerializedName("api_key")
    private String api_key;

    @SerializedName("role")
    private String role;

    @SerializedName("rewards")
    private Integer rewards;

    /**
     * Nested Level, whose point getters turn a null count into "0"; the Level itself can still be
     * null.
     */
    @SerializedName("level")
    private Level level;

    @SerializedName("weekly_completion")
    private Integer weekly_completion;

    /**
     * Nested SelectedSchool, which can in turn hold a Campaign with the fundraising amounts.
     */
    @SerializedName("selected_school")
    private SelectedSchool selectedSchool;

    /**
     * Boolean rather than boolean, so show and has_kids have three states: true, false, or null
     * when absent.
     */
    @SerializedName("show")
    private Boolean show;

    @SerializedName("has_kids")
    private Boolean has_kids;

    /**
     * These three popup fields keep the raw strings received, while the three badge popups below
     * are parsed into BadgePopup objects.
     */
    @SerializedName("first_shared_transaction_popup")
    private String transactionPopup;

    @SerializedName("user_level_up_popup")
    private String userLevelUpPopup;

    @SerializedName("promoter_level_up_popup")
    private String promoterLevelUpPopup;

    @SerializedName("workflow_id")
    private String workflow_id;

    @SerializedName("feedback_badge_popup")
    private BadgePopup feedbackBadgePopup;

    @SerializedName("ambassador_badge_popup")
    private BadgePopup ambassadorBadgePopup;

    @SerializedName("category_badge_popup")
    private BadgePopup categoryBadgePopup;

    /**
     * Primitive boolean, so an absent key reads as false, unlike show and has_kids, which stay
     * null.
     */
    @SerializedName("be_promoter_popup")
    private boolean bePromoterPopup;

    @SerializedName("referral_code")
    private String referralCode;

    public User(User user) {
    }

    public BadgePopup getAmbassadorBadgePopup() {
        return ambassadorBadgePopup;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getAvatar() {
        return avatar;
    }

    public BadgePopup getCategoryBadgePopup() {
        return categoryBadgePopup;
    }

    public String getEmail() {
        return email;
    }

    public BadgePopup getFeedbackBadgePopup() {
        return feedbackBadgePopup;
    }

    public Boolean getHas_kids() {
        return has_kids;
    }

    public Integer getId() {
        return id;
    }

    public Level getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getParent2Id() {
        return parent2Id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getPromoterLevelUpPopup() {
        return promoterLevelUpPopup;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public Integer getRewards() {
        return rewards;
    }

    public String getRole() {
        return role;
    }

    public SelectedSchool getSelectedSchool() {
        return selectedSchool;
    }

    public Boolean getShow() {
        return show;
    }

    public String getSurname() {
        return surname;
    }

    public String getTransactionPopup() {
        return transactionPopup;
    }

    public String getUserLevelUpPopup() {
        return userLevelUpPopup;
    }

    public Integer getWeekly_completion() {
        return weekly_completion;
    }

    public String getWorkflow_id() {
        return workflow_id;
    }

    /**
     * Uses the "is" prefix because the flag is a primitive boolean.
     */
    public boolean isBePromoterPopup() {
        return bePromoterPopup;
    }

    public void setAmbassadorBadgePopup(BadgePopup ambassadorBadgePopup) {
        this.ambassadorBadgePopup = ambassadorBadgePopup;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBePromoterPopup(boolean bePromoterPopup) {
        this.bePromoterPopup = bePromoterPopup;
    }

    public void setCategoryBadgePopup(BadgePopup categoryBadgePopup) {
        this.categoryBadgePopup = categoryBadgePopup;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFeedbackBadgePopup(BadgePopup feedbackBadgePopup) {
        this.feedbackBadgePopup = feedbackBadgePopup;
    }

    public void setHas_kids(Boolean has_kids) {
        this.has_kids = has_kids;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent2Id(Integer parent2Id) {
        this.parent2Id = parent2Id;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setPromoterLevelUpPopup(String promoterLevelUpPopup) {
        this.promoterLevelUpPopup = promoterLevelUpPopup;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setRewards(Integer rewards) {
        this.rewards = rewards;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSelectedSchool(SelectedSchool selectedSchool) {
        this.selectedSchool = selectedSchool;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTransactionPopup(String transactionPopup) {
        this.transactionPopup = transactionPopup;
    }

    public void setUserLevelUpPopup(String userLevelUpPopup) {
        this.userLevelUpPopup = userLevelUpPopup;
    }

    public void setWeekly_completion(Integer weekly_completion) {
        this.weekly_completion = weekly_completion;
    }

    public void setWorkflow_id(String workflow_id) {
        this.workflow_id = workflow_id;
    }
}
