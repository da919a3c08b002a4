/*
 * Request body that pairs a merchant id with an action code, sent as the JSON keys "id" and
 * "action".
 */
package io.iproject.koha.data.model.merchantdetails.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantNotificationRequest {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("action")
    @Expose
    private Integer action;

    /**
     * This is the only constructor and it takes both values, with no no-argument form. A default
     * Gson omits either value from the output when it is null.
     */
    public  MerchantNotificationRequest(Integer id, Integer action){
        this.id = id;
        this.action = action;
    }

    public Integer getAction() {
        return action;
    }

    public Integer getId() {
        return id;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
