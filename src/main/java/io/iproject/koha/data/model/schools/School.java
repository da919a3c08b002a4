/*
 * One school in a schools list, with area, campaign count, id and name mapped from JSON. It also
 * has a selected flag with no annotation, which stays false unless setSelected is called or the
 * JSON carries a "selected" key.
 */
package io.iproject.koha.data.model.schools;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class School implements Serializable {

	// region [Fields]
	private boolean selected;
	// endregion

	@SerializedName("area")
	private String area;
	/**
	 * A count of campaigns, not the campaigns themselves. It is boxed so that an absent value
	 * stays null.
	 */
	@SerializedName("campaigns")
	private Integer campaigns;
	@SerializedName("id")
	private Integer id;
	@SerializedName("name")
	private String name;

	// region [Constructor]
	public School() { }

	public School(String area, Integer campaigns, Integer id, String name) {
		this.area = area;
		this.campaigns = campaigns;
		this.id = id;
		this.name = name;
	}
	// endregion

	// region [Get]
	public String getArea() {
		return area;
	}

	public Integer getCampaigns() {
		return campaigns;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}
	// endregion

	// region [Set]
	public void setArea(String area) {
		this.area = area;
	}

	public void setCampaigns(Integer campaigns) {
		this.campaigns = campaigns;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	// endregion
}
