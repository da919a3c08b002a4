/*
 * Holds a user's rewards as three Gson-mapped lists under the "redeemed", "expired" and "used"
 * JSON keys, and getRewards merges them into one list for callers that want them all together.
 */
package io.iproject.koha.data.model.rewardsuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.rewardslist.Reward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardsUser implements Serializable {

	/**
	 * Each list stays null until Gson fills it or a setter runs, and the plain getters return it
	 * as is, null included.
	 */
	@SerializedName("redeemed")
	@Expose
	private List<Reward> redeemed = null;
	@SerializedName("expired")
	@Expose
	private List<Reward> expired = null;
	@SerializedName("used")
	@Expose
	private List<Reward> used = null;

	public List<Reward> getExpired() {
		return expired;
	}

	public List<Reward> getRedeemed() {
		return redeemed;
	}

	// region [get]
	public List<Reward> getRewards() {
		// Builds a new list on each call by appending redeemed, then expired, then used. A null
		// list is skipped, so with none set the result is empty rather than null. The Reward
		// objects themselves are shared, not copied.
		List<Reward> rewards = new ArrayList<>();

		if (redeemed != null)
			rewards.addAll(redeemed);

		if (expired != null)
			rewards.addAll(expired);

		if (used != null)
			rewards.addAll(used);

		return rewards;
	}

	public List<Reward> getUsed() {
		return used;
	}
	// endregion

	// region [set]
	public void setExpired(List<Reward> expired) {
		this.expired = expired;
	}

	public void setRedeemed(List<Reward> redeemed) {
		this.redeemed = redeemed;
	}

	public void setUsed(List<Reward> used) {
		this.used = used;
	}
	// endregion
}
