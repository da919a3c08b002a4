/*
 * Callbacks through which MerchantsListPresenter hands loaded merchants and stored categories to
 * the screen.
 */
package io.iproject.koha.ui.main.merchants.list;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.data.model.merchants.Merchant;

import java.util.List;

public interface MerchantsListView extends MvpView {

    /**
     * Receives the sorted, enriched merchant list on the main thread.
     */
    void showMerchants(List<Merchant> merchants);

    /**
     * Receives the stored categories; the fragment adds an All entry to this list.
     */
    void showCategories(List<Category> categories);

}
