package io.iproject.koha.data.model.relations.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Reply to a day update; status is "success" when the day was saved.
 */
public class DayResponse extends BaseResponse {

    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
