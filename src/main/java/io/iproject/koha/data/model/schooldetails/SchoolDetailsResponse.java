/*
 * Response wrapper that adds the school_details object to the fields of BaseResponse.
 */
package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;

public class SchoolDetailsResponse extends BaseResponse implements Serializable {

	/**
	 * Null when the server omits school_details, so check it before reading campaigns or
	 * leaderboards.
	 */
	@SerializedName("school_details")
	@Expose
	private SchoolDetails schoolDetails;

	// region [get]
	public SchoolDetails getSchoolDetails() {
		return schoolDetails;
	}
	// endregion

	// region [set]
	public void setSchoolDetails(SchoolDetails schoolDetails) {
		this.schoolDetails = schoolDetails;
	}
	// endregion
}
