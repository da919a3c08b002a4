/*
 * Schools list response made of the BaseResponse fields, the matching schools, and the Criteria
 * that describe the search and paging.
 */
package io.iproject.koha.data.model.schools;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SchoolsResponce extends BaseResponse implements Serializable {

	/**
	 * Null rather than empty when the schools key is missing. The constructor and the setter store
	 * the given list reference as it is.
	 */
	@SerializedName("schools")
	private List<School> schools = null;
	@SerializedName("criteria")
	private Criteria criteria;

	// region [Constructor]
	public SchoolsResponce() { }

	public SchoolsResponce(List<School> schools, Criteria criteria) {
		this.schools = schools;
		this.criteria = criteria;
	}
	// endregion

	// region [Get]
	public Criteria getCriteria() {
		return criteria;
	}

	public List<School> getSchools() {
		return schools;
	}
	// endregion

	// region [Set]
	public void setCriteria(Criteria criteria) {
		this.criteria = criteria;
	}

	public void setSchools(List<School> schools) {
		this.schools = schools;
	}
	// endregion
}
