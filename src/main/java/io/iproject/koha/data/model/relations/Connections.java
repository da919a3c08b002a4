/*
 * Holds lists of Approved, Pending and Invited entries that Gson fills from the JSON keys
 * "approved", "pending" and "invited". Each list stays null when its key is absent, so callers
 * must check before iterating.
 */
package io.iproject.koha.data.model.relations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Connection relation data
 */
public class Connections implements Serializable {

    @Expose
    @SerializedName("approved")
    private List<Approved> approved = null;

    @Expose
    @SerializedName("pending")
    private List<Pending> pending = null;

    @Expose
    @SerializedName("invited")
    private List<Invited> invited = null;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Approved> getApproved() {
        return approved;
    }

    public List<Invited> getInvited() {
        return invited;
    }

    public List<Pending> getPending() {
        return pending;
    }

    public void setApproved(List<Approved> approved) {
        this.approved = approved;
    }

    public void setInvited(List<Invited> invited) {
        this.invited = invited;
    }

    public void setPending(List<Pending> pending) {
        this.pending = pending;
    }

}
