/*
 * Looks up the toolbar, tab layout and view pager in the source view and assigns them to
 * KidDetailsActivity's fields. unbind nulls them again. Each lookup is required, so a missing or
 * wrongly typed view fails during binding. No click listeners are attached, so unbind has no
 * listener to remove.
 */
package io.iproject.koha.ui.kiddetails;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class KidDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KidDetailsActivity target;

  public KidDetailsActivity_ViewBinding(KidDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KidDetailsActivity target = this.target;
    // Calling unbind twice throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
