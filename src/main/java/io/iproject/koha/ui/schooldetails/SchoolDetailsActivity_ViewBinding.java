/*
 * Finds each view SchoolDetailsActivity needs in the source hierarchy and stores it in the
 * activity's fields; unbind nulls them and then lets the base binding unbind. Unlike the reward
 * binding, no click listeners are attached, so nothing has to be detached.
 */
package io.iproject.koha.ui.schooldetails;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import io.iproject.koha.base.BaseActivity_ViewBinding;

public class SchoolDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchoolDetailsActivity target;

  public SchoolDetailsActivity_ViewBinding(SchoolDetailsActivity target, View source) {
    // The base binding runs first, so the views it handles are bound before this class fills its
    // own fields.
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type makes findRequiredViewAsType throw, with the quoted
    // field name in the message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, 2131230781, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout =
        Utils.findRequiredViewAsType(source, 2131230856, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131231336, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, 2131231080, "field 'mapView'", MapView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, 2131231332, "field 'titleTextView'", TextView.class);
    target.title2TextView = Utils.findRequiredViewAsType(source, 2131231327, "field 'title2TextView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131231264, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131231415, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SchoolDetailsActivity target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.mapView = null;
    target.titleTextView = null;
    target.title2TextView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The base class unbinds after this class's own fields are released.
    super.unbind();
  }
}
