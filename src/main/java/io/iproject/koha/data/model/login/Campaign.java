/*
 * Fundraising campaign as Gson reads it inside a selected school: the target and raised amounts,
 * the user's own total, and a title, subtitle and image. The id-only constructor lets code build a
 * bare campaign reference whose other fields are filled later by setters.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Campaign implements Serializable {
    @SerializedName("amount_needed")
    private Double amountNeeded;

    @SerializedName("amount_raised")
    private Double amountRaised;

    @SerializedName("id")
    private Integer id;

    /**
     * imageUrl and subtitle are Object, so their Java type depends on the JSON received.
     */
    @SerializedName("image_url")
    private Object imageUrl;

    @SerializedName("my_total")
    private Double myTotal;

    @SerializedName("subtitle")
    private Object subtitle;

    @SerializedName("title")
    private String title;

    /**
     * Only id is set; every other field stays null until a setter runs.
     */
    public Campaign(Integer id) {
        this.id = id;
    }

    public Double getAmountNeeded() {
        return amountNeeded;
    }

    public Double getAmountRaised() {
        return amountRaised;
    }

    public Integer getId() {
        return id;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public Double getMyTotal() {
        return myTotal;
    }

    public Object getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAmountNeeded(Double amountNeeded) {
        this.amountNeeded = amountNeeded;
    }

    public void setAmountRaised(Double amountRaised) {
        this.amountRaised = amountRaised;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMyTotal(Double myTotal) {
        this.myTotal = myTotal;
    }

    public void setSubtitle(Object subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
