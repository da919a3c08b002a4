package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A fundraising campaign of a school, as listed in the school details. The amounts are null
 * when the server leaves them out.
 */
public class Campaign implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("amount_needed")
    private Double amountNeeded;

    @Expose
    @SerializedName("amount_raised")
    private Double amountRaised;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    public Double getAmountNeeded() {
        return amountNeeded;
    }

    public Double getAmountRaised() {
        return amountRaised;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
