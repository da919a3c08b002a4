/*
 * Splits activities into a next_week list and a this_week list filled by Gson, next to the fields
 * BaseResponse supplies. Either list stays null when its JSON key is missing.
 */
package io.iproject.koha.data.model.relations.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Activities extends BaseResponse implements Serializable {

    /**
     * The SerializedName values must match the snake_case keys "next_week" and "this_week"
     * exactly, or Gson leaves these fields null.
     */
    @Expose
    @SerializedName("next_week")
    private List<NextWeek> nextWeek = null;

    @Expose
    @SerializedName("this_week")
    private List<ThisWeek> thisWeek = null;

    public List<NextWeek> getNextWeek() {
        return nextWeek;
    }

    public List<ThisWeek> getThisWeek() {
        return thisWeek;
    }

    public void setNextWeek(List<NextWeek> nextWeek) {
        this.nextWeek = nextWeek;
    }

    public void setThisWeek(List<ThisWeek> thisWeek) {
        this.thisWeek = thisWeek;
    }
}
