/*
 * One leaderboard row for a school, holding name and surname, image URL, level and fund. Gson maps
 * each of these from the JSON key of the same meaning.
 */
package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Leaderboard implements Serializable {

	/**
	 * Fund is kept as text rather than a number, so callers that need arithmetic must parse it
	 * first.
	 */
	@SerializedName("fund")
	@Expose
	private String fund;
	@SerializedName("image_url")
	@Expose
	private String imageUrl;
	/**
	 * A boxed Integer, so a missing or null level stays null rather than 0. Unboxing it without a
	 * check throws NullPointerException.
	 */
	@SerializedName("level")
	@Expose
	private Integer level;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("surname")
	@Expose
	private String surname;

	// region [get]
	public String getFund() {
		return fund;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Integer getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getSurname() {
		return surname;
	}
	// endregion

	// region [set]
	public void setFund(String fund) {
		this.fund = fund;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}
	// endregion
}
