/*
 * Looks up the tab strip and view pager by id under the root and assigns them to the fragment,
 * throwing if either is missing or has another type. unbind clears both fields and the target, and
 * a second unbind throws IllegalStateException.
 */
package io.iproject.koha.ui.main.rewards;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class RewardsMainFragmentListener_ViewBinding implements Unbinder {
  protected RewardsMainFragmentListener target;

  public RewardsMainFragmentListener_ViewBinding(RewardsMainFragmentListener target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RewardsMainFragmentListener target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
