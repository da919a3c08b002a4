/*
 * Echoes the search parameters attached to a merchant list response: a name, a category, step and
 * page values, and a latitude and longitude pair. Every field is boxed, so any key missing from
 * the JSON leaves null rather than zero.
 */
package io.iproject.koha.data.model.merchants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Criteria implements Serializable {
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
     * String, a number becomes Double, an object becomes LinkedTreeMap, and null stays null.
     * Callers must check the type before casting.
     */
    @SerializedName("name")
    @Expose
    private Object name;

    @SerializedName("category")
    @Expose
    private Integer category;

    @SerializedName("step")
    @Expose
    private Integer step;

    @SerializedName("page")
    @Expose
    private Integer page;

    /**
     * Boxed Double, so unboxing a null latitude or longitude into a double throws
     * NullPointerException.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    public Criteria() {
    }

    public Criteria(Object name, Integer category, Integer step, Integer page, Double latitude, Double longitude) {
        this.name = name;
        this.category = category;
        this.step = step;
        this.page = page;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Integer getCategory() {
        return category;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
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

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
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
}
