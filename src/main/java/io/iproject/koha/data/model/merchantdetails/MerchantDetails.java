/*
 * Holds one merchant's detail record as Gson reads it from JSON. Each annotated field takes the
 * value of its named key, and nested objects become Address, MerchantRewards, MerchantRating and
 * MerchantRatingOptions. Keys missing from the input leave fields at Java defaults: null, or false
 * for primitive booleans. Implementing Serializable lets the record pass through Java object
 * streams, which then requires every non-null object it references to be serializable as well.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantDetails implements Serializable {
    /**
     * Boxed, so it is null rather than 0 when the JSON has no "id" key.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("address")
    @Expose
    private Address address;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("storeTime1")
    @Expose
    private String storeTime1;

    @SerializedName("storeTime2")
    @Expose
    private String storeTime2;

    @SerializedName("website")
    @Expose
    private String website;

    /**
     * Left null when "merchant_rewards" is missing, so callers must check it before reading its
     * reward list.
     */
    @SerializedName("merchant_rewards")
    @Expose
    private MerchantRewards merchantRewards;

    @SerializedName("merchant_rating")
    @Expose
    private MerchantRating merchantRating;

    @SerializedName("merchant_rating_options")
    @Expose
    private MerchantRatingOptions merchantRatingOptions;

    private String categoryIcon;

    private String color;

    /**
     * Primitive boolean, so a missing "user_can_rate" key reads as false and cannot be told apart
     * from an explicit false.
     */
    @SerializedName("user_can_rate")
    @Expose
    private boolean user_can_rate;

    @SerializedName("user_can_rate_transaction")
    @Expose
    private boolean user_can_rate_transaction;

    @SerializedName("specials")
    @Expose
    private String specials;

    @SerializedName("receipt_name")
    @Expose
    private String receiptName;

    /**
     * Primitive here, whereas Merchant keeps its "open" value as a nullable Boolean.
     */
    @SerializedName("open")
    @Expose
    private boolean open;

    private Double distance;

    /**
     * ratePopup, push and pushPopup are primitives too, so each reads false when its key is
     * absent.
     */
    @SerializedName("rate_popup")
    @Expose
    private boolean ratePopup;

    @SerializedName("push")
    @Expose
    private boolean push;

    @SerializedName("push_popup")
    @Expose
    private boolean pushPopup;

    /**
     * Gson uses this no-argument constructor when it exists, so the fields' initial values decide
     * what a missing key leaves behind.
     */
    public MerchantDetails() {
    }

    /**
     * Sets only the ten fields it names. The category icon, color, every boolean flag, specials,
     * receipt name and distance keep their defaults. For example, an object built this way returns
     * false from isOpen() and null from getSpecials() until the matching setters run.
     */
    public MerchantDetails(Integer id,
                           Address address,
                           String description,
                           String phone,
                           String storeTime1,
                           String storeTime2,
                           String website,
                           MerchantRewards merchantRewards,
                           MerchantRating merchantRating,
                           MerchantRatingOptions merchantRatingOptions) {
        this.id = id;
        this.address = address;
        this.description = description;
        this.phone = phone;
        this.storeTime1 = storeTime1;
        this.storeTime2 = storeTime2;
        this.website = website;
        this.merchantRewards = merchantRewards;
        this.merchantRating = merchantRating;
        this.merchantRatingOptions = merchantRatingOptions;
    }

    public Address getAddress() {
        return address;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public Double getDistance() {
        return distance;
    }

    public Integer getId() {
        return id;
    }

    public MerchantRating getMerchantRating() {
        return merchantRating;
    }

    public MerchantRatingOptions getMerchantRatingOptions() {
        return merchantRatingOptions;
    }

    public MerchantRewards getMerchantRewards() {
        return merchantRewards;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getSpecials() {
        return specials;
    }

    public String getStoreTime1() {
        return storeTime1;
    }

    public String getStoreTime2() {
        return storeTime2;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isPush() {
        return push;
    }

    public boolean isPushPopup() {
        return pushPopup;
    }

    public boolean isRatePopup() {
        return ratePopup;
    }

    /**
     * Accessor names keep the field's underscores, so bean introspection sees a property called
     * user_can_rate.
     */
    public boolean isUser_can_rate() {
        return user_can_rate;
    }

    public boolean isUser_can_rate_transaction() {
        return user_can_rate_transaction;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMerchantRating(MerchantRating merchantRating) {
        this.merchantRating = merchantRating;
    }

    public void setMerchantRatingOptions(MerchantRatingOptions merchantRatingOptions) {
        this.merchantRatingOptions = merchantRatingOptions;
    }

    public void setMerchantRewards(MerchantRewards merchantRewards) {
        this.merchantRewards = merchantRewards;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public void setPushPopup(boolean pushPopup) {
        this.pushPopup = pushPopup;
    }

    public void setRatePopup(boolean ratePopup) {
        this.ratePopup = ratePopup;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public void setSpecials(String specials) {
        this.specials = specials;
    }

    public void setStoreTime1(String storeTime1) {
        this.storeTime1 = storeTime1;
    }

    public void setStoreTime2(String storeTime2) {
        this.storeTime2 = storeTime2;
    }

    public void setUser_can_rate(boolean user_can_rate) {
        this.user_can_rate = user_can_rate;
    }

    public void setUser_can_rate_transaction(boolean user_can_rate_transaction) {
        this.user_can_rate_transaction = user_can_rate_transaction;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
