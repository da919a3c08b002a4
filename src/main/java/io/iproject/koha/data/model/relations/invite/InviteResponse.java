/*
 * Reply to an invite call: the "status" string is mapped onto statusMessage, alongside what
 * BaseResponse holds.
 */
package io.iproject.koha.data.model.relations.invite;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

public class InviteResponse extends BaseResponse {

    /**
     * Null if the reply omits "status".
     */
    @SerializedName("status")
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
