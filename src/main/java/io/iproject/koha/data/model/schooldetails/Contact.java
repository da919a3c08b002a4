package io.iproject.koha.data.model.schooldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.merchantdetails.Address;

import java.io.Serializable;

/**
 * Contact data of a school: its address (with map position) and phone numbers as one string.
 */
public class Contact implements Serializable {

    @Expose
    @SerializedName("address")
    private Address address;

    @Expose
    @SerializedName("phones")
    private String phones;

    public Address getAddress() {
        return address;
    }

    public String getPhones() {
        return phones;
    }
}
