/*
 * Connects the view fields of SummaryDashboardFragment to views in its inflated layout by id and
 * wires its two click handlers. The constructor does all the work in one pass. ButterKnife's
 * required lookups throw if an id is missing or the view has the wrong type, and the given field
 * description goes into the message. The two clickable text views get debounced listeners that
 * call back into the fragment and drop clicks arriving too close to the previous one.
 */
package io.iproject.koha.ui.main.dashboard.summary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.views.DashboardPointsView;
import io.iproject.koha.views.DashboardSchoolView;
import io.iproject.koha.views.DashboardWeeklyMissionView;

public class SummaryDashboardFragment_ViewBinding implements Unbinder {
    /**
     * target is final because the anonymous listeners capture it and call its methods later.
     */
    public SummaryDashboardFragment_ViewBinding(final SummaryDashboardFragment target, View source) {
        target.layout_fundraising = Utils.findRequiredViewAsType(source, R.id.layout_fundraising, "field 'layout_fundraising'", RelativeLayout.class);
        target.leaderBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.leaderboard_recycler_view, "field 'leaderBoardRecyclerView'", RecyclerView.class);
        target.textNoLeaderBoard = Utils.findRequiredViewAsType(source, R.id.text_no_learders, "field 'textNoLeaderBoard'", TextView.class);
        target.recyclerViewTitleTextView = Utils.findRequiredViewAsType(source, R.id.dash_leaderboard_title, "field 'recyclerViewTitleTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.greetingMessageTextView = Utils.findRequiredViewAsType(source, R.id.greeting_msg, "field 'greetingMessageTextView'", TextView.class);
        target.greetingMessage2TextView = Utils.findRequiredViewAsType(source, R.id.greeting_msg_2, "field 'greetingMessage2TextView'", TextView.class);
        // One View variable is reused for the two views that need both a field and a listener:
        // each is looked up once, cast into its field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.choose_school, "field 'chooseSchoolToSupport' and method 'setChooseSchoolToSupport'");
        target.chooseSchoolToSupport = Utils.castView(view, R.id.choose_school, "field 'chooseSchoolToSupport'", TextView.class);
        // Each tap calls setChooseSchoolToSupport, which opens the schools section of
        // MainDashboardActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.setChooseSchoolToSupport();
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_kid, "field 'inviteYourKids' and method 'setInviteYourKids'");
        target.inviteYourKids = Utils.castView(view, R.id.invite_kid, "field 'inviteYourKids'", TextView.class);
        // Each tap calls setInviteYourKids, which opens the kids section.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.setInviteYourKids();
            }
        });
        // The three custom dashboard views are bound like the plain ones; their types must match
        // the layout's elements or the lookup throws.
        target.dashboardPointsView = Utils.findRequiredViewAsType(source, R.id.points_section_view, "field 'dashboardPointsView'", DashboardPointsView.class);
        target.dashboardSchoolView = Utils.findRequiredViewAsType(source, R.id.school_box_section_view, "field 'dashboardSchoolView'", DashboardSchoolView.class);
        target.dashboardWeeklyMissionView = Utils.findRequiredViewAsType(source, R.id.weekly_mission_section_view, "field 'dashboardWeeklyMissionView'", DashboardWeeklyMissionView.class);
    }

    public void unbind() {
    }
}
