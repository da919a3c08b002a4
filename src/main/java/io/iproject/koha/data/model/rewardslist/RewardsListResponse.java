/*
 * Holds a rewards list response: a Criteria object under the key criteria and a list of Reward
 * under the key rewards, plus whatever BaseResponse carries.
 */
package io.iproject.koha.data.model.rewardslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RewardsListResponse extends BaseResponse implements Serializable
{

    @Expose
    @SerializedName("criteria")
    private Criteria criteria;
    /**
     * Stays null when the JSON has no rewards key, so callers must check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("rewards")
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

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

}
