/*
 * Fills the points header holder's one field from its inflated row, when the holder's constructor
 * calls ButterKnife.bind.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.views.DashboardPromoterView;

public class PromoterDashboardAdapter$HeaderPointsViewHolder_ViewBinding implements Unbinder {
  public PromoterDashboardAdapter$HeaderPointsViewHolder_ViewBinding(
      PromoterDashboardAdapter.HeaderPointsViewHolder target, View source) {
    // The lookup throws if the row lacks this id or the view is not a DashboardPromoterView, and
    // the quoted text names the field in that error.
    target.dashboardPromoterView = Utils.findRequiredViewAsType(source, R.id.dashboardPromoterView, "field 'dashboardPromoterView'", DashboardPromoterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
