/*
 * Request body for using a reward. It carries the reward id, type, a stamp string and a kid id
 * under their JSON keys.
 */
package io.iproject.koha.data.model.rewardsuser.use;

import com.google.gson.annotations.SerializedName;

public class UseRewardRequest {

	@SerializedName("id")
	private int id;
	@SerializedName("type")
	private String type;
	@SerializedName("stamp")
	private String stamp;
	/**
	 * Only the four-argument constructor sets this. The three-argument one leaves it 0, and 0 is
	 * still sent. There is no getter or setter, so the value is fixed after construction.
	 */
	@SerializedName("kid_id")
	private int kid_id;

	public UseRewardRequest(int id, String type, String stamp) {
		this.id = id;
		this.type = type;
		this.stamp = stamp;
	}

	public UseRewardRequest(int id, String type, String stamp, int kid_id) {
		this.id = id;
		this.type = type;
		this.stamp = stamp;
		this.kid_id = kid_id;
	}

	// region [get]
	public int getId() {
		return id;
	}

	public String getStamp() {
		return stamp;
	}

	public String getType() {
		return type;
	}
	// endregion

	// region [set]
	public void setId(int id) {
		this.id = id;
	}

	public void setStamp(String stamp) {
		this.stamp = stamp;
	}

	public void setType(String type) {
		this.type = type;
	}
	// endregion
}
