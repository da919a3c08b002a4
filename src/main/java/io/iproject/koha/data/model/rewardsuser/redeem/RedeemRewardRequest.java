/*
 * Request body for redeeming a reward, serialized by Gson to "id", "type" and "kid_id".
 */
package io.iproject.koha.data.model.rewardsuser.redeem;

import com.google.gson.annotations.SerializedName;

public class RedeemRewardRequest {

	@SerializedName("id")
	private int id;
	@SerializedName("type")
	private String type;
	/**
	 * An int, so the shorter constructors leave it 0 and it is still written as 0. A null type is
	 * omitted under Gson's default null handling.
	 */
	@SerializedName("kid_id")
	private int kid_id;

	public RedeemRewardRequest(int id) {
		this.id = id;
	}

	public RedeemRewardRequest(int id, String type) {
		this.id = id;
		this.type = type;
	}

	public RedeemRewardRequest(int id, String type, int kid_id) {
		this.id = id;
		this.type = type;
		this.kid_id = kid_id;
	}
}
