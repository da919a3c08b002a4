/*
 * Represents one entry of a rewards list, mixing fields Gson reads from JSON with fields only code
 * sets. Fifteen fields carry @Expose and @SerializedName; the rest, such as color, categoryIcon,
 * canRedeem, the timestamp strings and the used, redeemed, expired and isStatic flags, have no
 * @Expose, so a Gson built to require it skips them and they keep whatever a constructor or setter
 * gives them. The full constructor fills nineteen values, while the three-argument one builds a
 * minimal entry flagged static and redeemable. With no no-arg constructor, Gson allocates decoded
 * instances without running any constructor or field initializer, so their unannotated fields stay
 * null or false.
 */
package io.iproject.koha.data.model.rewardslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reward implements Serializable
{

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("merchant_id")
    private Integer merchantId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("points")
    private Integer points;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("merchant_name")
    private String merchantName;
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Not annotated; set only through the full constructor or its setter.
     */
    private String color;
    private String categoryIcon;

    /**
     * Defaults to false; only the three-argument constructor, the full constructor or setCanRedeem
     * changes it.
     */
    private boolean canRedeem;


    @Expose
    @SerializedName("stamp")
    private String stamp;

    @Expose
    @SerializedName("used_stamp")
    private String used_stamp;

    /**
     * Filled only by the full constructor or setTimestamp; utc_timestamp, remaingTime and
     * used_timestamp below have no constructor path and change only through their setters.
     */
    private String timestamp;

    private String utc_timestamp;

    private String remaingTime;

    private String used_timestamp;

    /**
     * The used, redeemed and expired flags all start false and change only through their setters.
     */
    private boolean used;

    private boolean redeemed;

    private boolean expired;

    public boolean isRedeemed() {
        return redeemed;
    }

    public void setRedeemed(boolean redeemed) {
        this.redeemed = redeemed;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getUsed_timestamp() {
        return used_timestamp;
    }

    public void setUsed_timestamp(String used_timestamp) {
        this.used_timestamp = used_timestamp;
    }

    public String getRemaingTime() {
        return remaingTime;
    }

    public void setRemaingTime(String remaingTime) {
        this.remaingTime = remaingTime;
    }

    public String getUtc_timestamp() {
        return utc_timestamp;
    }

    public void setUtc_timestamp(String utc_timestamp) {
        this.utc_timestamp = utc_timestamp;
    }

    public String getUsed_stamp() {
        return used_stamp;
    }

    public void setUsed_stamp(String used_stamp) {
        this.used_stamp = used_stamp;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    /**
     * Copies every argument as given; utc_timestamp, remaingTime and used_timestamp stay null, the
     * used, redeemed and expired flags stay false, and isStatic keeps its false initializer.
     */
    public Reward(Integer id, Integer merchantId, String name, String title, String description, Integer points, Double price, String imageUrl, Integer categoryId, String merchantName, Double lat, Double lng, String type, String color, String categoryIcon, boolean canRedeem, String timestamp, String stamp, String used_stamp) {
        this.id = id;
        this.merchantId = merchantId;
        this.name = name;
        this.title = title;
        this.description = description;
        this.points = points;
        this.price = price;
        this.imageUrl = imageUrl;
        this.categoryId = categoryId;
        this.merchantName = merchantName;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.color = color;
        this.categoryIcon = categoryIcon;
        this.canRedeem = canRedeem;
        this.timestamp = timestamp;
        this.stamp = stamp;
        this.used_stamp = used_stamp;
    }

    /**
     * Builds a bare entry: title is copied from name, isStatic and canRedeem are set true, and id,
     * price, imageUrl and the other fields stay null, so getId() returns null for such a reward.
     */
    public Reward(String name, String merchantName, Integer points) {
        this.name = name;
        this.title = name;
        this.merchantName = merchantName;
        this.points = points;
        this.isStatic = true;
        this.canRedeem = true;

    }


    /**
     * Field initializers run before either constructor body, so the three-argument constructor's
     * true survives this false; with no setter, isStatic changes only at construction.
     */
    private boolean isStatic = false;



    public Integer getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    /**
     * Unlike the other getters this never returns null: a missing merchant_name yields "" rather
     * than null.
     */
    public String getMerchantName() {
        return merchantName != null ? merchantName : "";
    }

    public String getName() {
        return name;
    }

    public Integer getPoints() {
        return points;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * For a reward built with the three-argument constructor this equals getName().
     */
    public String getTitle() {
        return title;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public boolean isCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        this.canRedeem = canRedeem;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
