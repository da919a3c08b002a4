/*
 * Request body that suggests a campaign for a school already known by id, along with campaign,
 * organization and fundraising-goal text. The one constructor sets every value, and setters allow
 * edits before the request is sent.
 */
package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolSuggestCampaignRequest {

	/**
	 * A boxed Integer, so a null id is left out of the JSON under Gson's default null handling
	 * rather than sent as 0.
	 */
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("campaign")
	@Expose
	private String campaign;
	@SerializedName("organization")
	@Expose
	private String organization;
	/**
	 * The goal travels as a string, so nothing here checks that it is numeric.
	 */
	@SerializedName("fundraising_goal")
	@Expose
	private String fundraisingGoal;

	public SchoolSuggestCampaignRequest(Integer id, String campaign,
										String organization, String fundraisingGoal) {
		this.id = id;
		this.campaign = campaign;
		this.organization = organization;
		this.fundraisingGoal = fundraisingGoal;
	}

	// region [get]
	public String getCampaign() {
		return campaign;
	}

	public String getFundraisingGoal() {
		return fundraisingGoal;
	}

	public Integer getId() {
		return id;
	}

	public String getOrganization() {
		return organization;
	}
	// endregion

	// region [set]
	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public void setFundraisingGoal(String fundraisingGoal) {
		this.fundraisingGoal = fundraisingGoal;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}
	// endregion
}
