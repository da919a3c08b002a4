/*
 * Request body holding only the fundraising id to support, serialized as fundraising_id. The
 * getter and setter use camelCase names over the snake_case field.
 */
package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.SerializedName;

public class SupportSchoolRequest {

	@SerializedName("fundraising_id")
	private int fundraising_id;

	public SupportSchoolRequest(int fundraising_id) {
		this.fundraising_id = fundraising_id;
	}

	public int getFundraisingId() {
		return fundraising_id;
	}

	public void setFundraisingId(int fundraising_id) {
		this.fundraising_id = fundraising_id;
	}
}
