/*
 * Single-method listener that is told which Category was selected.
 */
package io.iproject.koha.callbacks;

import io.iproject.koha.data.model.merchants.Category;

public interface CategoryCallback {
    void onCategorySelected(Category category);
}
