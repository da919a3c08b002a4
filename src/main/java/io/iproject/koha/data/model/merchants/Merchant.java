/*
 * Describes one merchant entry in a list response, covering location, open state, hours, category,
 * image, rating and address as Gson parses them. Unlike MerchantDetails, the address here is a
 * plain String and the open flag is a nullable Boolean. The category icon, distance and color
 * fields have no annotations. A Gson built to honour only @Expose skips them, and either
 * constructor leaves them for setters to fill.
 */
package io.iproject.koha.data.model.merchants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Merchant implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * Boxed Boolean, so a missing "double_points" key leaves null. Unboxing getDoublePoints() in a
     * condition or into a boolean then throws NullPointerException.
     */
    @SerializedName("double_points")
    @Expose
    private Boolean doublePoints;

    /**
     * The same null rule applies here and to comingSoon.
     */
    @SerializedName("open")
    @Expose
    private Boolean open;

    /**
     * Opening and closing hours arrive as raw strings, and this class does no parsing of them.
     */
    @SerializedName("opening_time")
    @Expose
    private String openingTime;

    @SerializedName("closing_time")
    @Expose
    private String closingTime;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * Primitive float, so an absent "rating" reads as 0.0f and cannot be told apart from a real
     * zero.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("coming_soon")
    @Expose
    private Boolean comingSoon;

    @SerializedName("receipt_name")
    @Expose
    private String receiptName;

    /**
     * Neither constructor sets this field or the two after it, so all three stay null until their
     * setters run.
     */
    private String categoryIcon;

    private Double distance;

    private String color;

    public Merchant() {
    }

    /**
     * Sets twelve fields, while comingSoon, receiptName, categoryIcon, distance and color stay
     * null. For example, new Merchant(3, "A", 1.0, 2.0, true, false, "09:00", "17:00", 4, url,
     * 4.5f, addr) returns null from getComingSoon().
     */
    public Merchant(Integer id, String name, Double latitude, Double longitude, Boolean doublePoints, Boolean open, String openingTime, String closingTime, Integer categoryId, String imageUrl, float rating, String address) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.doublePoints = doublePoints;
        this.open = open;
        this.openingTime = openingTime;
        this.closingTime = closingTime;
        this.categoryId = categoryId;
        this.imageUrl = imageUrl;
        this.rating = rating;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getColor() {
        return color;
    }

    public Boolean getComingSoon() {
        return comingSoon;
    }

    public Double getDistance() {
        return distance;
    }

    public Boolean getDoublePoints() {
        return doublePoints;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the boxed value as is; null means the key was absent, which is distinct from false.
     */
    public Boolean getOpen() {
        return open;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public float getRating() {
        return rating;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setComingSoon(Boolean comingSoon) {
        this.comingSoon = comingSoon;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDoublePoints(Boolean doublePoints) {
        this.doublePoints = doublePoints;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }
}
