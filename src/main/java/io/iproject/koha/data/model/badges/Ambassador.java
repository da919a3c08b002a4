/*
 * Plain data holder for one ambassador badge entry received as JSON. Gson fills each field from
 * the key named in its SerializedName annotation, and the getters and setters only read or replace
 * those fields.
 */
package io.iproject.koha.data.model.badges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ambassador implements Serializable{

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * Boxed Boolean and Integer fields stay null when the JSON leaves out the key, instead of
     * becoming false or 0.
     */
    @Expose
    @SerializedName("earned")
    private Boolean earned;
    @Expose
    @SerializedName("points")
    private Integer points;
    @Expose
    @SerializedName("invited")
    private Integer invited;
    @Expose
    @SerializedName("rated")
    private Integer rated;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("progress")
    private Integer progress;

    /**
     * The no-argument constructor leaves every field null; Gson or the setters fill them in
     * afterwards.
     */
    public Ambassador() {
    }

    /**
     * Sets all nine fields in the order name, description, image, earned, points, invited, rated,
     * status, progress; each argument is stored as given, with no checks or defaults.
     */
    public Ambassador(String name, String description, String image, Boolean earned, Integer points, Integer invited, Integer rated, String status, Integer progress) {
        super();
        this.name = name;
        this.description = description;
        this.image = image;
        this.earned = earned;
        this.points = points;
        this.invited = invited;
        this.rated = rated;
        this.status = status;
        this.progress = progress;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The earned
     */
    public Boolean isEarned() {
        // Returns the boxed value, which may be null; unboxing it straight into a boolean would
        // then throw NullPointerException.
        return earned;
    }

    /**
     * 
     * @param earned
     *     The earned
     */
    public void setEarned(Boolean earned) {
        this.earned = earned;
    }

    /**
     * 
     * @return
     *     The points
     */
    public Integer getPoints() {
        // May be null when the key is missing; callers must check before doing arithmetic with it.
        return points;
    }

    /**
     * 
     * @param points
     *     The points
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * 
     * @return
     *     The invited
     */
    public Integer getInvited() {
        return invited;
    }

    /**
     * 
     * @param invited
     *     The invited
     */
    public void setInvited(Integer invited) {
        this.invited = invited;
    }

    /**
     * 
     * @return
     *     The rated
     */
    public Integer getRated() {
        return rated;
    }

    /**
     * 
     * @param rated
     *     The rated
     */
    public void setRated(Integer rated) {
        this.rated = rated;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        // Status is free text from the JSON; no set of allowed values is listed or checked here.
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The progress
     */
    public Integer getProgress() {
        // Returned as delivered; nothing here clamps it or works it out from invited or rated.
        return progress;
    }

    /**
     * 
     * @param progress
     *     The progress
     */
    public void setProgress(Integer progress) {
        this.progress = progress;
    }

}
