/*
 * Wraps the user's RewardsUser under the "rewards" key and adds it to the common fields inherited
 * from BaseResponse, so one Gson parse yields both.
 */
package io.iproject.koha.data.model.rewardsuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;

public class RewardsUserResponse extends BaseResponse implements Serializable {

	/**
	 * Null when the response has no "rewards" key.
	 */
	@SerializedName("rewards")
	@Expose
	private RewardsUser rewards;

	// region [get]
	public RewardsUser getRewards() {
		return rewards;
	}
	// endregion

	// region [set]
	public void setRewards(RewardsUser rewards) {
		this.rewards = rewards;
	}
	// endregion
}
