/*
 * Keeps the category list and passes it to the view only when one is attached. Otherwise the list
 * is just stored, and nothing here sends it later.
 */
package io.iproject.koha.ui.main.rewards;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.data.model.merchants.Category;

import java.util.List;

public class RewardsPresenter extends BasePresenter<RewardsView> {

    private List<Category> categories;

    public void setCategories(List<Category> categories) {
        this.categories = categories;
        if (isViewAttached())
            getMvpView().showCategories(this.categories);
    }
}
