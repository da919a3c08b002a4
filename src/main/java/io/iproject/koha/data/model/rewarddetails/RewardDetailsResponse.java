package io.iproject.koha.data.model.rewarddetails;

import b.b.b.y.JsonField;
import b.b.b.y.JsonName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;

/**
 * Response that carries a single RewardDetails under the "reward_details" annotation. It is null
 * after the no-arg constructor until setRewardDetails is called.
 */
public class RewardDetailsResponse extends BaseResponse implements Serializable
{

    @JsonField
    @JsonName("reward_details")
    private RewardDetails rewardDetails;

    public RewardDetailsResponse() {
    }

    /**
     * Keeps the passed reference itself, not a copy.
     */
    public RewardDetailsResponse(RewardDetails rewardDetails) {
        super();
        this.rewardDetails = rewardDetails;
    }

    public RewardDetails getRewardDetails() {
        return rewardDetails;
    }

    public void setRewardDetails(RewardDetails rewardDetails) {
        this.rewardDetails = rewardDetails;
    }

}
