/*
 * Response envelope that adds one MerchantDetails, read from the "merchant_details" key, to the
 * fields BaseResponse declares. Gson fills the inherited fields as well as this one.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;

public class MerchantsDetailsResponse extends BaseResponse implements Serializable {
    /**
     * Null when the response has no "merchant_details" key, so check it before reading any
     * details.
     */
    @SerializedName("merchant_details")
    @Expose
    private MerchantDetails merchantDetails;

    public MerchantsDetailsResponse() {
    }

    public MerchantsDetailsResponse(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }
}
