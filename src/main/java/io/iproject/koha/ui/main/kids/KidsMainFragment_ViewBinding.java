/*
 * Binds KidsMainFragment's view fields from its layout and wires the rewards button to
 * rewardsCenter. Every view is required: a missing id or wrong type throws during binding, naming
 * the field in the message.
 */
package io.iproject.koha.ui.main.kids;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.views.TourIndicator;

public class KidsMainFragment_ViewBinding implements Unbinder {
  @SuppressWarnings("UnusedParameters")
  public KidsMainFragment_ViewBinding(final KidsMainFragment target, View source) {
    target.kidsRecyclerView = Utils.findRequiredViewAsType(source, R.id.kidsRecyclerView, "field 'kidsRecyclerView'", SuperRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonRewardsCenter, "field 'buttonRewardsCenter' and method 'rewardsCenter'");
    target.buttonRewardsCenter = Utils.castView(view, R.id.buttonRewardsCenter, "field 'buttonRewardsCenter'", Button.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches rewardsCenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewardsCenter();
      }
    });
    target.layout_tour = Utils.findRequiredViewAsType(source, R.id.layout_tour, "field 'layout_tour'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tourIndicator = Utils.findRequiredViewAsType(source, R.id.tourIndicator, "field 'tourIndicator'", TourIndicator.class);
  }

  @Override
  public void unbind() {
  }
}
