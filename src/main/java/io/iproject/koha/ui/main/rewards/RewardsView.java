/*
 * Callback that receives the category list used to build the rewards filter dialog.
 */
package io.iproject.koha.ui.main.rewards;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.merchants.Category;

import java.util.List;

public interface RewardsView extends MvpView {

    void showCategories(List<Category> categories);
}
