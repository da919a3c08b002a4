/*
 * Carries three string identifiers, an API key, a document id and a workflow id, which Gson writes
 * under api_key, document_id and workflow_id. The constructor sets all three at once, and setters
 * can replace them afterward. Under Gson's default settings a null field is left out of the JSON.
 */
package io.iproject.koha.data.model.transactions;

import com.google.gson.annotations.SerializedName;

public class TransactionRequest {

    @SerializedName("api_key")
    private String api_key;
    @SerializedName("document_id")
    private String document_id;
    @SerializedName("workflow_id")
    private String workflow_id;

    public TransactionRequest(String api_key, String document_id, String workflow_id) {
        this.api_key = api_key;
        this.document_id = document_id;
        this.workflow_id = workflow_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getWorkflow_id() {
        return workflow_id;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public void setWorkflow_id(String workflow_id) {
        this.workflow_id = workflow_id;
    }
}
