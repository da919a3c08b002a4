/*
 * School the user has chosen, as Gson reads it: area, name, id, a nested Campaign and an integer
 * under "campaigns". Each constructor fills a single field, so a school made in code carries only
 * an id or only a campaign until setters add the rest.
 */
package io.iproject.koha.data.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedSchool implements Serializable {
    @SerializedName("area")
    private String area;
    @SerializedName("campaign")
    private Campaign campaign;
    /**
     * Separate from campaign: this is an Integer read from the "campaigns" key, not a Campaign
     * object.
     */
    @SerializedName("campaigns")
    private Integer campaigns;
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public SelectedSchool(Integer id) {
        this.id = id;
    }

    public SelectedSchool(Campaign campaign) {
        this.campaign = campaign;
    }

    public String getArea() {
        return area;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public Integer getCampaigns() {
        return campaigns;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setCampaigns(Integer campaigns) {
        this.campaigns = campaigns;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
