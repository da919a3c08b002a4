/*
 * Callbacks the presenter uses to give the map screen its merchant results and category list.
 */
package io.iproject.koha.ui.main.merchants.map;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.data.model.merchants.Merchant;

import java.util.List;

public interface MerchantMapView extends MvpView {
    void showMerchants(List<Merchant> merchants);

    void showCategories(List<Category> categories);
}
