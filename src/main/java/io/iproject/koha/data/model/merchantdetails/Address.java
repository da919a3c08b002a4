/*
 * Address text plus map coordinates, filled by Gson. A school's Contact also uses this type for
 * its address.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A street address with its map position.
 */
public class Address implements Serializable {

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Boxed Double, so it is null when the key is missing, and unboxing it to double then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
