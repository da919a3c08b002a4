/*
 * Maps the reply's "transactions" array into this package's Transaction entries.
 */
package io.iproject.koha.data.model.usertransactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.util.List;

public class UserTransactionResponse extends BaseResponse {

    /**
     * Null, not empty, when the key is missing, so check before iterating.
     */
    @Expose
    @SerializedName("transactions")
    private List<Transaction> transactions = null;

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
