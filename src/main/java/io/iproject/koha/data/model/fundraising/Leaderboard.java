/*
 * One leaderboard entry as Gson reads it: a person's name, surname, image, level and fund, all
 * kept as strings except the image. It is Serializable, so Java serialization can store or pass an
 * entry whole.
 */
package io.iproject.koha.data.model.fundraising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Leaderboard implements Serializable {
    /**
     * Fixes the serialized form's version, so a stored entry still reads back after compatible
     * field changes.
     */
    private static final long serialVersionUID = -8495765663888351136L;

    @SerializedName("fund")
    @Expose
    private String fund;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("image_url")
    @Expose
    private Object imageUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("surname")
    @Expose
    private String surname;

    public Leaderboard() {

    }

    public Leaderboard(String fund, String level, Object imageUrl, String name, String surname) {
        super();
        this.fund = fund;
        this.level = level;
        this.imageUrl = imageUrl;
        this.name = name;
        this.surname = surname;
    }

    public String getFund() {
        return fund;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
