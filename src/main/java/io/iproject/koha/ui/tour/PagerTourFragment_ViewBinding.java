/*
 * Assigns PagerTourFragment's pager, indicator and skip button by id with ButterKnife's required
 * lookups, which fail on a missing or wrongly typed view.
 */
package io.iproject.koha.ui.tour;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.views.TourIndicator;

public class PagerTourFragment_ViewBinding implements Unbinder {
    public PagerTourFragment_ViewBinding(PagerTourFragment target, View view) {
        target.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
        target.tourIndicator = Utils.findRequiredViewAsType(view, R.id.tour_indicator, "field 'tourIndicator'", TourIndicator.class);
        target.skipButton = Utils.findRequiredViewAsType(view, R.id.action_skip, "field 'skipButton'", TextView.class);
    }

    /**
     * unbind leaves the three fragment fields assigned.
     */
    @Override
    public void unbind() {

    }
}
