/*
 * Finds the recycler and the floating button in the fragment's root view, stores them in the
 * fragment's fields and routes button taps to submitClick.
 */
package io.iproject.koha.ui.main.rewards.list;

import android.support.annotation.CallSuper;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class RewardsListFragment_ViewBinding implements Unbinder {
  public RewardsListFragment_ViewBinding(final RewardsListFragment target, View source) {
    target.rewardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rewards_RecyclerView, "field 'rewardsRecyclerView'", SuperRecyclerView.class);
    View view;
    // Both lookups are required and fail naming the field when the id is missing; the button is
    // fetched once as a plain View and then cast, so one view serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_main_toggle, "field 'toggleFloatingActionButton' and method 'submitClick'");
    target.toggleFloatingActionButton = Utils.castView(view, R.id.btn_main_toggle, "field 'toggleFloatingActionButton'", FloatingActionButton.class);
    // DebouncingOnClickListener lets one click through and ignores others that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
