/*
 * Connects TourActivity's toolbar, pager, indicator, progress bar and skip button to views by id.
 * It uses ButterKnife's required lookups, which fail on a missing or wrongly typed view, and
 * clears the fields on unbind before the base binding releases its own.
 */
package io.iproject.koha.ui.tour;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;
import io.iproject.koha.views.TourIndicator;

public class TourActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TourActivity target;

    public TourActivity_ViewBinding(TourActivity target, View view) {
        super(target, view);
        // The target is kept so that unbind can null the same five fields later.
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
        target.tourIndicator = Utils.findRequiredViewAsType(view, R.id.tour_indicator, "field 'tourIndicator'", TourIndicator.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.skipButton = Utils.findRequiredViewAsType(view, R.id.action_skip, "field 'skipButton'", TextView.class);
    }

    @Override
    public void unbind() {
        TourActivity target = this.target;
        // Unbinding twice throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mPager = null;
        target.tourIndicator = null;
        target.progressBar = null;
        target.skipButton = null;

        super.unbind();
    }
}
