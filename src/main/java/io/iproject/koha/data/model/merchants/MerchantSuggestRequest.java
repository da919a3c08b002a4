package io.iproject.koha.data.model.merchants;

import com.google.gson.annotations.SerializedName;

/**
 * A merchant suggested by the user. Info holds the optional notes.
 */
public class MerchantSuggestRequest {

    @SerializedName("business_name")
    private String businessName;

    @SerializedName("city")
    private String city;

    @SerializedName("info")
    private String info;

    public MerchantSuggestRequest(String businessName, String city, String info) {
        this.businessName = businessName;
        this.city = city;
        this.info = info;
    }
}
