/*
 * Maps the reply's "categories" array into Category objects.
 */
package io.iproject.koha.data.model.merchants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.util.List;

public class MerchantsCategoriesResponse extends BaseResponse {

    /**
     * Holds only what the server sent, and is null when the key is absent, so check before use.
     */
    @Expose
    @SerializedName("categories")
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }
}
