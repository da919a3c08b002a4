/*
 * Carries an id, a weekday name and an integer action. When built through the constructor, the day
 * is stored in lower case.
 */
package io.iproject.koha.data.model.relations.activities;

import com.google.gson.annotations.SerializedName;

public class DayRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("day")
    private String day;

    /**
     * An int here, while ActionRequest and ActivityRequest send a String under the same "onAction"
     * key.
     */
    @SerializedName("onAction")
    private int action;

    /**
     * Lowercases day with the default locale, so "Monday" becomes "monday"; a null day throws
     * NullPointerException here.
     */
    public DayRequest(String id, String day, int action) {
        this.id = id;
        this.day = day.toLowerCase();
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public String getDay() {
        return day;
    }

    public String getId() {
        return id;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Stores day as given, without the constructor's lowercasing, so setDay("Friday") keeps the
     * capital F.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public void setId(String id) {
        this.id = id;
    }
}
