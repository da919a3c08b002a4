/*
 * Redeem response that adds the returned Reward and a status string to whatever it inherits from
 * Redeemed.
 */
package io.iproject.koha.data.model.rewardsuser.redeem;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.model.rewardsuser.Redeemed;

public class RedeemRewardRespose extends Redeemed {

	@SerializedName("rewards")
	private Reward rewards;
	@SerializedName("status")
	private String statusMessage;

	// region [get]
	public Reward getRewards() {
		return rewards;
	}

	public String getStatusMessage() {
		return statusMessage;
	}
	// endregion

	// region [set]
	public void setRewards(Reward rewards) {
		this.rewards = rewards;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	// endregion
}
