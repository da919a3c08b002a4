/*
 * Wraps a single RewardDetails under the JSON key reward_details, alongside whatever BaseResponse
 * carries; when that key is absent Gson leaves rewardDetails null.
 */
package io.iproject.koha.data.model.rewarddetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;

public class RewardDetailsResponse extends BaseResponse implements Serializable
{

    @Expose
    @SerializedName("reward_details")
    private RewardDetails rewardDetails;

    public RewardDetailsResponse() {
    }

    public RewardDetailsResponse(RewardDetails rewardDetails) {
        super();
        this.rewardDetails = rewardDetails;
    }

    /**
     * Callers must check for null before reading details from the result.
     */
    public RewardDetails getRewardDetails() {
        return rewardDetails;
    }

    public void setRewardDetails(RewardDetails rewardDetails) {
        this.rewardDetails = rewardDetails;
    }

}
