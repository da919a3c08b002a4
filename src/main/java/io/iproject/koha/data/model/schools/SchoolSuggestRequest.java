/*
 * Request body for suggesting a new school, identified by name and zip rather than by id, together
 * with a proposed campaign, organization and fundraising goal. Unlike
 * SchoolSuggestCampaignRequest, it has no id field.
 */
package io.iproject.koha.data.model.schools;

import com.google.gson.annotations.SerializedName;

public class SchoolSuggestRequest {

	@SerializedName("school_name")
	private String schoolName;
	/**
	 * Zip is held as text, so leading zeros survive serialization.
	 */
	@SerializedName("zip")
	private String zip;
	@SerializedName("campaign")
	private String campaign;
	@SerializedName("organization")
	private String organization;
	/**
	 * Uses the same JSON key as SchoolSuggestCampaignRequest and is kept as a string. Any value
	 * passed to the constructor as null is omitted from the JSON under Gson's default settings.
	 */
	@SerializedName("fundraising_goal")
	private String fundraisingGoal;

	// region [Constructor]
	public SchoolSuggestRequest(String schoolName, String zip, String campaign,
								String organization, String fundraisingGoal) {
		this.schoolName = schoolName;
		this.zip = zip;
		this.campaign = campaign;
		this.organization = organization;
		this.fundraisingGoal = fundraisingGoal;
	}
	// endregion

	// region [Get]
	public String getCampaign() {
		return campaign;
	}

	public String getFundraisingGoal() {
		return fundraisingGoal;
	}

	public String getOrganization() {
		return organization;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getZip() {
		return zip;
	}
	// endregion

	// region [Set]
	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public void setFundraisingGoal(String fundraisingGoal) {
		this.fundraisingGoal = fundraisingGoal;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
	// endregion
}
