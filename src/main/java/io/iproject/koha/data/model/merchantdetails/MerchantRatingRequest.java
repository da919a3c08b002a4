/*
 * Builds the body of a merchant rating submission, which Gson writes with the keys merchant_id,
 * rate, superlative_id, description and email. Each constructor fills a different subset of the
 * fields. Fields a constructor skips stay null, and a default Gson leaves null fields out of the
 * JSON it writes.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.SerializedName;

public class MerchantRatingRequest {
    /**
     * Primitive int, so it is always written; it is 0 if only the no-argument constructor ran.
     */
    @SerializedName("merchant_id")
    private int merchantId;

    @SerializedName("rate")
    private String rate;

    /**
     * The field keeps the JSON key's spelling, while its accessors are named getSuperlativeId and
     * setSuperlativeId.
     */
    @SerializedName("superlative_id")
    private String superlative_id;

    @SerializedName("description")
    private String description;

    @SerializedName("email")
    private String email;

    public MerchantRatingRequest() {
    }

    public MerchantRatingRequest(int merchantId, String rate) {
        this.merchantId = merchantId;
        this.rate = rate;
    }

    public MerchantRatingRequest(int merchantId, String rate, String superlative_id) {
        this.merchantId = merchantId;
        this.rate = rate;
        this.superlative_id = superlative_id;
    }

    /**
     * Takes description and email but not superlative_id, which stays null here.
     */
    public MerchantRatingRequest(int merchantId, String rate, String description, String email) {
        this.merchantId = merchantId;
        this.rate = rate;
        this.description = description;
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getRate() {
        return rate;
    }

    public String getSuperlativeId() {
        return superlative_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSuperlativeId(String superlative_id) {
        this.superlative_id = superlative_id;
    }
}
