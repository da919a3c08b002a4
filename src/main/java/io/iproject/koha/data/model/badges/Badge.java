/*
 * Display model for a badge that joins the server's badge fields with presentation fields (color,
 * colordark, icon). It has no Gson annotations, and its two constructors fill different subsets of
 * fields, so the rest stay null until a setter runs.
 */
package io.iproject.koha.data.model.badges;

import java.io.Serializable;

/**
 * Has the same fields as Ambassador, Category and Rating in this package, plus three presentation
 * fields.
 */
public class Badge implements Serializable{

    private String name;
    private String description;
    private String image;
    private Boolean earned;
    private Integer points;
    private Integer invited;
    private Integer rated;
    private String status;
    private Integer progress;
    /**
     * color and colordark are kept as strings exactly as passed; nothing here parses or checks
     * their format.
     */
    private String color;
    private String colordark;
    /**
     * icon is set only by the eleven-argument constructor or by setIcon.
     */
    private Integer icon;

    /**
     * Leaves all twelve fields null.
     */
    public Badge() {
    }

    /**
     * Sets every field except image, which stays null unless setImage is called later.
     */
    public Badge(String name, String description, Boolean earned, Integer points, Integer invited, Integer rated, String status, Integer progress, String color, String colordark, Integer icon) {
        super();
        this.name = name;
        this.description = description;
        this.earned = earned;
        this.points = points;
        this.invited = invited;
        this.rated = rated;
        this.status = status;
        this.progress = progress;
        this.color = color;
        this.colordark = colordark;
        this.icon = icon;
    }

    /**
     * Takes the same nine values as the JSON badge types and leaves color, colordark and icon
     * null, so code that reads those must handle null.
     */
    public Badge(String name, String description, String image, Boolean earned, Integer points, Integer invited, Integer rated, String status, Integer progress) {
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

    public String getDescription() {
        return description;
    }

    /**
     * Null for badges built with the eleven-argument constructor.
     */
    public String getImage() {
        return image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * getEarned and isEarned return the same field, and either may return null.
     */
    public Boolean getEarned() {
        return earned;
    }

    /**
     * 
     * @return
     *     The earned
     */
    public Boolean isEarned() {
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
        // Returned as stored; no range is enforced here.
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

    /**
     * Null for badges made with the nine-argument constructor until setColor runs.
     */
    public String getColor() {
        return color;
    }

    public String getColordark() {
        return colordark;
    }

    /**
     * Null unless set by the eleven-argument constructor or setIcon; unboxing it into an int would
     * then throw.
     */
    public Integer getIcon() {
        return icon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColordark(String colordark) {
        this.colordark = colordark;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

}
