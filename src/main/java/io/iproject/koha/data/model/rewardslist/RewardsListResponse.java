package io.iproject.koha.data.model.rewardslist;

import b.b.b.y.JsonField;
import b.b.b.y.JsonName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response that holds the criteria and the list of rewards.
 */
public class RewardsListResponse extends BaseResponse implements Serializable
{

    @JsonField
    @JsonName("criteria")
    private Criteria criteria;
    /**
     * Starts as null, not as an empty list. Callers must null-check before iterating or reading
     * the size.
     */
    @JsonField
    @JsonName("rewards")
    private List<Reward> rewards = null;


    public Criteria getCriteria() {
        return criteria;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getRewards.
     */
    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

}
