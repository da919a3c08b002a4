/*
 * Response envelope holding a list of Merchant entries under "merchants" and their Criteria under
 * "criteria", on top of the fields BaseResponse declares.
 */
package io.iproject.koha.data.model.merchants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MerchantsResponse extends BaseResponse implements Serializable {
    /**
     * Stays null rather than empty when "merchants" is absent, so iterate it only after a null
     * check.
     */
    @SerializedName("merchants")
    @Expose
    private List<Merchant> merchants = null;

    @SerializedName("criteria")
    @Expose
    private Criteria criteria;

    /**
     * Gson can use this empty constructor, which keeps the null initial values above.
     */
    public MerchantsResponse() {

    }

    public MerchantsResponse(List<Merchant> merchants,
                             Criteria criteria) {
        this.merchants = merchants;
        this.criteria = criteria;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public List<Merchant> getMerchants() {
        return merchants;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    public void setMerchants(List<Merchant> merchants) {
        this.merchants = merchants;
    }
}
