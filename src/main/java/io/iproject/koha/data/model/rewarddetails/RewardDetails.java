/*
 * Holds one reward's full details as Gson decodes them from JSON, with each field bound to a
 * snake_case key through @SerializedName. Every field is a boxed type, so a key missing from the
 * JSON leaves that field null rather than zero, and callers must null-check before unboxing points
 * or price. The class is Serializable so a whole instance can be written and read with Java
 * serialization.
 */
package io.iproject.koha.data.model.rewarddetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardDetails implements Serializable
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
    @SerializedName("description")
    private String description;
    /**
     * Kept apart from description; both can be present at once and nothing here derives one from
     * the other.
     */
    @Expose
    @SerializedName("merchant_description")
    private String merchantDescription;
    @Expose
    @SerializedName("points")
    private Integer points;
    /**
     * Stored separately from points and never computed from it; null when the JSON has no price.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("merchant_image_url")
    private String merchantImageUrl;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    /**
     * Fixed so Java serialization can match saved instances to this class; changing it makes
     * earlier serialized copies fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = 5396125471762139857L;

    /**
     * Gson can create instances through this constructor and then fill fields by reflection, so
     * every field starts null until the JSON or a setter supplies it.
     */
    public RewardDetails() {
    }

    /**
     * Stores each argument as given, with no checks; nulls are accepted for every field.
     */
    public RewardDetails(Integer id, Integer merchantId, String name, String description, String merchantDescription, Integer points, Double price, String imageUrl, String merchantImageUrl, Integer categoryId) {
        super();
        this.id = id;
        this.merchantId = merchantId;
        this.name = name;
        this.description = description;
        this.merchantDescription = merchantDescription;
        this.points = points;
        this.price = price;
        this.imageUrl = imageUrl;
        this.merchantImageUrl = merchantImageUrl;
        this.categoryId = categoryId;
    }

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

    public String getMerchantDescription() {
        return merchantDescription;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getMerchantImageUrl() {
        return merchantImageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the boxed value, so assigning a null result to an int throws NullPointerException.
     */
    public Integer getPoints() {
        return points;
    }

    public Double getPrice() {
        return price;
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

    public void setMerchantDescription(String merchantDescription) {
        this.merchantDescription = merchantDescription;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantImageUrl(String merchantImageUrl) {
        this.merchantImageUrl = merchantImageUrl;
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

}
