/*
 * Search criteria returned with a schools list: a name filter, paging step and page, and a
 * latitude/longitude pair. The no-argument constructor lets Gson build the object, and the full
 * constructor lets code set every value at once.
 */
package io.iproject.koha.data.model.schools;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Criteria implements Serializable {

	/**
	 * Typed Object, so Gson accepts whatever JSON it finds here, whether string, number, null or a
	 * nested object. Callers must check its runtime type before use.
	 */
	@SerializedName("name")
	private Object name;
	@SerializedName("step")
	private Integer step;
	@SerializedName("page")
	private Integer page;
	/**
	 * The coordinates are Integer, so they hold whole numbers only. A JSON value with a fraction,
	 * such as 12.5, makes Gson throw rather than truncate.
	 */
	@SerializedName("latitude")
	private Integer latitude;
	@SerializedName("longitude")
	private Integer longitude;

	// region [Constructor]
	public Criteria() { }

	public Criteria(Object name, Integer step, Integer page, Integer latitude, Integer longitude) {
		this.name = name;
		this.step = step;
		this.page = page;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	// endregion

	// region [Get]
	public Integer getLatitude() {
		return latitude;
	}

	public Integer getLongitude() {
		return longitude;
	}

	public Object getName() {
		return name;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getStep() {
		return step;
	}
	// endregion

	// region [Set]
	public void setLatitude(Integer latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Integer longitude) {
		this.longitude = longitude;
	}

	public void setName(Object name) {
		this.name = name;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setStep(Integer step) {
		this.step = step;
	}
	// endregion
}
