/*
 * Carries the criteria object that comes back inside a rewards list response: a category id, a
 * name, a single latitude and longitude, start and end values for each axis, and page and step
 * numbers. Gson fills each field from the key in its @SerializedName, several of which contain
 * hyphens and could not be Java identifiers. With no declared constructor, the implicit one leaves
 * every field null until Gson or a setter sets it.
 */
package io.iproject.koha.data.model.rewardslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Criteria implements Serializable
{

    @Expose
    @SerializedName("category")
    private Integer category;
    /**
     * The single point is held apart from the start and end values below; nothing here checks that
     * it lies between them.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    /**
     * The field name can change freely, but the annotation string must stay exactly as written to
     * match the hyphenated JSON key.
     */
    @Expose
    @SerializedName("latitude-end")
    private Double latitudeEnd;
    @Expose
    @SerializedName("latitude-start")
    private Double latitudeStart;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("longitude-end")
    private Double longitudeEnd;
    @Expose
    @SerializedName("longitude-start")
    private Double longitudeStart;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Null when the JSON omits it; nothing here checks that page or step is positive.
     */
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("step")
    private Integer step;


    /**
     * Accessors return fields as stored and setters overwrite them without validation, so null is
     * accepted everywhere.
     */
    public Integer getCategory() {
        return category;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLatitudeEnd() {
        return latitudeEnd;
    }

    public Double getLatitudeStart() {
        return latitudeStart;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLongitudeEnd() {
        return longitudeEnd;
    }

    public Double getLongitudeStart() {
        return longitudeStart;
    }

    public String getName() {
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

    public void setLatitudeEnd(Double latitudeEnd) {
        this.latitudeEnd = latitudeEnd;
    }

    public void setLatitudeStart(Double latitudeStart) {
        this.latitudeStart = latitudeStart;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeEnd(Double longitudeEnd) {
        this.longitudeEnd = longitudeEnd;
    }

    public void setLongitudeStart(Double longitudeStart) {
        this.longitudeStart = longitudeStart;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

}
