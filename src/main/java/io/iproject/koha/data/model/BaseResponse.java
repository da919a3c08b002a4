/*
 * Base type for Gson-mapped responses that carry an optional "error" object.
 */
package io.iproject.koha.data.model;

import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.error.Error;

import java.io.Serializable;

public class BaseResponse implements Serializable{

    @SerializedName("error")
    public Error error;


    public Error getError() {
        return error;
    }

    /**
     * True only when an error exists and its visible text equals this exact message; any other
     * wording returns false.
     */
    public boolean isSessionExpired(){
        return  (getError() != null &&
                getError().getVisible().equals("Session expired. Please login again."));
    }

    public void setError(Error error) {
        this.error = error;
    }
}
