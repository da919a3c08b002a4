/*
 * Id and text of one statement, mapped by Gson from "id" and "name". Both stay null when their key
 * is missing, and FourStar has the same shape.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A statement offered for a five-star rating.
 */
public class FiveStar implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
