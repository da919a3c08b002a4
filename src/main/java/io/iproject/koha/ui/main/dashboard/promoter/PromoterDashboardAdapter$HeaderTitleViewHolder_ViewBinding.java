/*
 * Fills the title header holder's one field from its inflated row, when the holder's constructor
 * calls ButterKnife.bind.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class PromoterDashboardAdapter$HeaderTitleViewHolder_ViewBinding implements Unbinder {
  public PromoterDashboardAdapter$HeaderTitleViewHolder_ViewBinding(
      PromoterDashboardAdapter.HeaderTitleViewHolder target, View source) {
    // The lookup throws if the row lacks this id or the view is not a TextView, and the quoted
    // text names the field in that error.
    target.recyclerViewTitleTextView = Utils.findRequiredViewAsType(source, R.id.recyclerViewTitleTextView, "field 'recyclerViewTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
