/*
 * Holds a school's detail payload: a Contact, lists of current and completed Campaign entries, and
 * Leaderboard rows. Gson fills each one from its snake_case key. The getters return the stored
 * lists directly, so changes made by callers show in this object.
 */
package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchoolDetails implements Serializable {

	@SerializedName("contact")
	@Expose
	private Contact contact;
	/**
	 * The lists start null and stay null when their key is absent, so check them before iterating.
	 * Unlike RewardsUser, there is no helper here that merges them.
	 */
	@SerializedName("campaigns")
	@Expose
	private List<Campaign> campaigns = null;
	@SerializedName("completed_campaigns")
	@Expose
	private List<Campaign> completedCampaigns = null;
	@SerializedName("leaderboards")
	@Expose
	private List<Leaderboard> leaderboards = null;

	// region [get]
	public List<Campaign> getCampaigns() {
		return campaigns;
	}

	public List<Campaign> getCompletedCampaigns() {
		return completedCampaigns;
	}

	public Contact getContact() {
		return contact;
	}

	public List<Leaderboard> getLeaderboards() {
		return leaderboards;
	}
	// endregion

	// region [set]
	public void setCampaigns(List<Campaign> campaigns) {
		this.campaigns = campaigns;
	}

	public void setCompletedCampaigns(List<Campaign> completedCampaigns) {
		this.completedCampaigns = completedCampaigns;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public void setLeaderboards(List<Leaderboard> leaderboards) {
		this.leaderboards = leaderboards;
	}
	// endregion
}
