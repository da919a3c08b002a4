/*
 * Assigns CategoriesFilterDialog's RecyclerView field from its layout after the base binding; a
 * missing or differently typed view makes ButterKnife throw instead of leaving the field null.
 */
package io.iproject.koha.views.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class CategoriesFilterDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public CategoriesFilterDialog_ViewBinding(CategoriesFilterDialog target, View source) {
    super(target, source);

    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoriesRecyclerView, "field 'categoriesRecyclerView'", RecyclerView.class);
  }
}
