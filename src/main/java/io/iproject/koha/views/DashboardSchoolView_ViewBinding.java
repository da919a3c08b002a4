/*
 * Wires DashboardSchoolView: it looks up each required view by id, checks its type and stores it
 * in the target's fields. The more-details image is the one view that also gets a click handler,
 * which calls the target's gotoSchool. A missing or mistyped view fails while the binding is
 * built, not later when the view is used.
 */
package io.iproject.koha.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class DashboardSchoolView_ViewBinding implements Unbinder {
    /**
     * target is final so the anonymous click listener below can capture it.
     */
    public DashboardSchoolView_ViewBinding(final DashboardSchoolView target, View source) {
        target.mapImageView = Utils.findRequiredViewAsType(source, R.id.map_image_view, "field 'mapImageView'", ImageView.class);
        target.titleSchool = Utils.findRequiredViewAsType(source, R.id.title_school, "field 'titleSchool'", TextView.class);
        target.subtitleSchool = Utils.findRequiredViewAsType(source, R.id.subtitle_school, "field 'subtitleSchool'", TextView.class);
        // This view is fetched untyped first because it serves two uses: it is cast into the field
        // and also receives the listener. The message names both the field and the method for the
        // error text.
        View view = Utils.findRequiredView(source, R.id.image_school_more_details, "field 'imageSchoolMoreDetails' and method 'gotoSchool'");
        target.imageSchoolMoreDetails = Utils.castView(view, R.id.image_school_more_details, "field 'imageSchoolMoreDetails'", ImageView.class);
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-loop pass, so a double tap starts the details screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSchool();
            }
        });
        target.amountNeededHint = Utils.findRequiredViewAsType(source, R.id.amount_needed_hint, "field 'amountNeededHint'", TextView.class);
        target.amountNeededTextView = Utils.findRequiredViewAsType(source, R.id.amount_needed_text_view, "field 'amountNeededTextView'", TextView.class);
        target.amountRaisedHint = Utils.findRequiredViewAsType(source, R.id.amount_raised_hint, "field 'amountRaisedHint'", TextView.class);
        target.amountRaisedTextView = Utils.findRequiredViewAsType(source, R.id.amount_raised_text_view, "field 'amountRaisedTextView'", TextView.class);
        target.amountUserRaisedHint = Utils.findRequiredViewAsType(source, R.id.amount_user_raised_hint, "field 'amountUserRaisedHint'", TextView.class);
        target.amountUserRaisedTextView = Utils.findRequiredViewAsType(source, R.id.amount_user_raised_text_view, "field 'amountUserRaisedTextView'", TextView.class);
    }

    public void unbind() {
    }
}
