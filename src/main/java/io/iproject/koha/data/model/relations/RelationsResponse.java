package io.iproject.koha.data.model.relations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Kids or parents of the user, grouped by state under "connections".
 */
public class RelationsResponse extends BaseResponse {

    @Expose
    @SerializedName("connections")
    private Connections connections;

    public Connections getConnections() {
        return connections;
    }
}
