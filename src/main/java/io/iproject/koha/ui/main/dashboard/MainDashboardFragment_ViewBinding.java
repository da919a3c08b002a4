/*
 * Fills MainDashboardFragment's tabLayout and viewPager fields by looking up the required views by
 * id in the fragment's root view. A missing or wrongly typed view makes the lookup fail.
 */
package io.iproject.koha.ui.main.dashboard;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class MainDashboardFragment_ViewBinding implements Unbinder {

    public MainDashboardFragment_ViewBinding(MainDashboardFragment target, View source) {
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
