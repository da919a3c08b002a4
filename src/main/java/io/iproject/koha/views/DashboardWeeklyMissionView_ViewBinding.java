/*
 * Fills DashboardWeeklyMissionView's five view fields by id with type checks. A missing or
 * mistyped view fails at bind time.
 */
package io.iproject.koha.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class DashboardWeeklyMissionView_ViewBinding implements Unbinder {
    public DashboardWeeklyMissionView_ViewBinding(DashboardWeeklyMissionView target, View source) {
        target.textWeeklyMission = Utils.findRequiredViewAsType(source, R.id.text_weekly_mission, "field 'textWeeklyMission'", TextView.class);
        target.helpImageView = Utils.findRequiredViewAsType(source, R.id.help_image_view, "field 'helpImageView'", ImageView.class);
        // This lookup uses a literal integer id instead of an R constant. The inflated layout must
        // contain a TextView with that exact id, or the lookup fails.
        target.CoinsAmountTextView = Utils.findRequiredViewAsType(source, 2131230722, "field 'CoinsAmountTextView'", TextView.class);
        target.textCompletionStatus = Utils.findRequiredViewAsType(source, R.id.text_completion_status, "field 'textCompletionStatus'", TextView.class);
        target.progressKidProgress = Utils.findRequiredViewAsType(source, R.id.progress_kid_progress, "field 'progressKidProgress'", ProgressBar.class);
    }

    public void unbind() {
    }
}
