/*
 * Wraps the list of Reward objects found under the "rewards" key. Because the field is named
 * merchantRewards, the getter reads as getMerchantRewards() on a MerchantRewards instance.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.rewardslist.Reward;

import java.io.Serializable;
import java.util.List;

public class MerchantRewards implements Serializable {
    /**
     * Null rather than empty when the key is missing.
     */
    @SerializedName("rewards")
    @Expose
    private List<Reward> merchantRewards = null;

    public MerchantRewards() {
    }

    public MerchantRewards(List<Reward> merchantRewards) {
        this.merchantRewards = merchantRewards;
    }

    public List<Reward> getMerchantRewards() {
        return merchantRewards;
    }

    public void setMerchantRewards(List<Reward> merchantRewards) {
        this.merchantRewards = merchantRewards;
    }
}
