/*
 * Fills MissionsMainFragment's tab layout and pager fields by looking up their views by id in the
 * given root. findRequiredViewAsType fails when a view is missing or of another type, and unbind
 * leaves the fields as they are.
 */
package io.iproject.koha.ui.main.missions;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.views.NoSwipeViewPager;

public class MissionsMainFragment_ViewBinding implements Unbinder {
	public MissionsMainFragment_ViewBinding(MissionsMainFragment target, View source) {
		target.tabLayout = Utils.findRequiredViewAsType(source, 2131231264, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, 2131231415, "field 'viewPager'", NoSwipeViewPager.class);
	}

	@Override
	public void unbind() {
	}
}
