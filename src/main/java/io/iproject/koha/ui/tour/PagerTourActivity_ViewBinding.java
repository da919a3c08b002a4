/*
 * Fills PagerTourActivity's toolbar, tabLayout and viewPager fields by id from the inflated view.
 * It uses ButterKnife's findRequiredViewAsType, which fails when a view is missing or has another
 * type, and nulls the fields again on unbind.
 */
package io.iproject.koha.ui.tour;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;
import io.iproject.koha.views.NoSwipeViewPager;

public class PagerTourActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PagerTourActivity target;

    public PagerTourActivity_ViewBinding(PagerTourActivity target, View view) {
        super(target, view);
        // The target is kept so that unbind can clear the same fields later.
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", NoSwipeViewPager.class);
    }

    @Override
    public void unbind() {
        PagerTourActivity target = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The base binding releases its views only after this class has cleared its own fields.
        super.unbind();
    }
}
