/*
 * Keeps one Integer per weekday, filled by Gson from the keys "Monday" through "Sunday", beside a
 * drawable field for each day that the JSON mapping leaves out. Accessors read and write the
 * fields directly, with no validation. Callers take the counts from the parsed object and set the
 * drawables themselves. Being Serializable, the object carries all fourteen fields, drawables
 * included, through Java serialization.
 */
package io.iproject.koha.data.model.relations.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Days implements Serializable {

    /**
     * A weekday missing from the JSON leaves its Integer null, so callers unboxing these values
     * into int must check for null first.
     */
    @Expose
    @SerializedName("Friday")
    private Integer friday;
    private int fridayDrawable;

    @Expose
    @SerializedName("Monday")
    private Integer monday;
    private int mondayDrawable;

    @Expose
    @SerializedName("Saturday")
    private Integer saturday;
    /**
     * Boxed, unlike the other drawable fields, so its starting value is null rather than 0.
     */
    private Integer saturdayDrawable;

    @Expose
    @SerializedName("Sunday")
    private Integer sunday;
    private int sundayDrawable;

    @Expose
    @SerializedName("Thursday")
    private Integer thursday;
    private int thursdayDrawable;

    @Expose
    @SerializedName("Tuesday")
    private Integer tuesday;
    private int tuesdayDrawable;

    @Expose
    @SerializedName("Wednesday")
    private Integer wednesday;
    private int wednesdayDrawable;

    public Integer getFriday() {
        return friday;
    }

    public int getFridayDrawable() {
        return fridayDrawable;
    }

    public Integer getMonday() {
        return monday;
    }

    public int getMondayDrawable() {
        return mondayDrawable;
    }

    public Integer getSaturday() {
        return saturday;
    }

    /**
     * Unboxing this result into an int throws NullPointerException until setSaturdayDrawable
     * stores a value.
     */
    public Integer getSaturdayDrawable() {
        return saturdayDrawable;
    }

    public Integer getSunday() {
        return sunday;
    }

    public int getSundayDrawable() {
        return sundayDrawable;
    }

    public Integer getThursday() {
        return thursday;
    }

    public int getThursdayDrawable() {
        return thursdayDrawable;
    }

    public Integer getTuesday() {
        return tuesday;
    }

    public int getTuesdayDrawable() {
        return tuesdayDrawable;
    }

    public Integer getWednesday() {
        return wednesday;
    }

    public int getWednesdayDrawable() {
        return wednesdayDrawable;
    }

    public void setFriday(Integer friday) {
        this.friday = friday;
    }

    public void setFridayDrawable(int fridayDrawable) {
        this.fridayDrawable = fridayDrawable;
    }

    public void setMonday(Integer monday) {
        this.monday = monday;
    }

    public void setMondayDrawable(int mondayDrawable) {
        this.mondayDrawable = mondayDrawable;
    }

    public void setSaturday(Integer saturday) {
        this.saturday = saturday;
    }

    public void setSaturdayDrawable(Integer saturdayDrawable) {
        this.saturdayDrawable = saturdayDrawable;
    }

    public void setSunday(Integer sunday) {
        this.sunday = sunday;
    }

    public void setSundayDrawable(int sundayDrawable) {
        this.sundayDrawable = sundayDrawable;
    }

    public void setThursday(Integer thursday) {
        this.thursday = thursday;
    }

    public void setThursdayDrawable(int thursdayDrawable) {
        this.thursdayDrawable = thursdayDrawable;
    }

    public void setTuesday(Integer tuesday) {
        this.tuesday = tuesday;
    }

    public void setTuesdayDrawable(int tuesdayDrawable) {
        this.tuesdayDrawable = tuesdayDrawable;
    }

    public void setWednesday(Integer wednesday) {
        this.wednesday = wednesday;
    }

    public void setWednesdayDrawable(int wednesdayDrawable) {
        this.wednesdayDrawable = wednesdayDrawable;
    }
}
