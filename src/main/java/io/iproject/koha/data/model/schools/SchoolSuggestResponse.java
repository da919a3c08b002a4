/*
 * Reply to a school suggestion, carrying the "status" string as statusMessage beside what
 * BaseResponse holds.
 */
package io.iproject.koha.data.model.schools;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class SchoolSuggestResponse extends BaseResponse {

    /**
     * Null whenever the reply has no "status" key.
     */
    @SerializedName("status")
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
