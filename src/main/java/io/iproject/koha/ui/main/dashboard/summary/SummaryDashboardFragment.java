/*
 * Shows the dashboard summary screen and keeps it in step with the current user. The fragment gets
 * its user through the newInstance arguments and builds a greeting through SummaryPresenter.
 * refreshView then chooses the kid or parent sections from the stored current user. When that user
 * has a selected school, the presenter fetches the leaderboard and calls back showLeaderboard,
 * which fills the list through SummaryFundRaisingAdapter. Views are assigned by
 * SummaryDashboardFragment_ViewBinding, whose click listeners call the two public navigation
 * methods; both cast the hosting activity to MainDashboardActivity.
 */
package io.iproject.koha.ui.main.dashboard.summary;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.fundraising.Leaderboard;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.views.DashboardPointsView;
import io.iproject.koha.views.DashboardSchoolView;
import io.iproject.koha.views.DashboardWeeklyMissionView;

import java.util.List;

public class SummaryDashboardFragment extends BaseFragment<SummaryPresenter> implements SummaryView {


    /**
     * Assigned by the constructor of SummaryDashboardFragment_ViewBinding; every use below assumes
     * that binding has already run.
     */
    RelativeLayout layout_fundraising;
    RecyclerView leaderBoardRecyclerView;
    TextView textNoLeaderBoard;
    TextView recyclerViewTitleTextView;
    ProgressBar progressBar;
    TextView greetingMessageTextView;
    TextView greetingMessage2TextView;
    TextView chooseSchoolToSupport;
    TextView inviteYourKids;
    DashboardPointsView dashboardPointsView;
    DashboardSchoolView dashboardSchoolView;
    DashboardWeeklyMissionView dashboardWeeklyMissionView;
    /**
     * Starts as the argument user and is replaced by the stored CurrentUser user on each
     * refreshView, so the later checks read the stored one.
     */
    private User user;

    /**
     * The "User" key must match the one read back in onCreateView, and putSerializable requires
     * User to be Serializable.
     */
    public static SummaryDashboardFragment newInstance(User user) {
        SummaryDashboardFragment fragment = new SummaryDashboardFragment();
        Bundle args = new Bundle();
        args.putSerializable("User", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dashboard_summary;
    }

    @Override
    public void initPresenter() {
        setPresenter(new SummaryPresenter(ApiClient.createApi(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        user = (User) getArguments().getSerializable("User");
        // The greeting uses the argument user, because it is read before refreshView swaps in the
        // stored current user.
        greetingMessageTextView.setText(getPresenter().buildGreeting(user, getActivity()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerViewTitleTextView.setLetterSpacing(0.15f);
        }

        // Runs before the school check below, so that check sees the stored current user rather
        // than the argument.
        refreshView();

        //load leaderboard
        if (user.getSelectedSchool() != null) {
            // The leaderboard is fetched only when a school is selected; otherwise the whole
            // fundraising block is hidden and showLeaderboard is never called.
            getPresenter().loadLeaderboard();
        } else
            layout_fundraising.setVisibility(View.GONE);
        return getView();
    }

    /**
     * Called back by SummaryPresenter on the main thread. Role "kid" turns on the adapter's
     * kidMode, which shows coins instead of level and description.
     */
    @Override
    public void showLeaderboard(List<Leaderboard> leaderboards) {
        leaderBoardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (user.getRole().equals("kid"))
            leaderBoardRecyclerView.setAdapter(new SummaryFundRaisingAdapter(leaderboards, true));
        else
            leaderBoardRecyclerView.setAdapter(new SummaryFundRaisingAdapter(leaderboards, false));
        leaderBoardRecyclerView.setNestedScrollingEnabled(false);
        //no leaderboard entries
        if (leaderboards.size() == 0) {
            textNoLeaderBoard.setVisibility(View.VISIBLE);
        }
        // The spinner is hidden whether or not there are entries.
        progressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Reloads the user from CurrentUser, switches the sections by role, and in both cases asks the
     * points view to reload.
     */
    private void refreshView() {
        user = CurrentUser.getInstance(getContext()).getUser();

        if (user.getRole().equals("kid"))
            showKidView();
        else
            showParentView();
        dashboardPointsView.loadUserPoints();
    }

    /**
     * Hides every parent-only section and shows and updates the weekly mission.
     */
    private void showKidView() {
        greetingMessage2TextView.setVisibility(View.GONE);
        chooseSchoolToSupport.setVisibility(View.GONE);
        inviteYourKids.setVisibility(View.GONE);
        dashboardSchoolView.setVisibility(View.GONE);

        recyclerViewTitleTextView.setText(R.string.dashboard_leader_board_title_kid_version);

        //Weekly mission view
        dashboardWeeklyMissionView.setVisibility(View.VISIBLE);
        dashboardWeeklyMissionView.updateMission();
    }

    /**
     * With a selected school, the school box is shown and refreshed. With none, both school
     * sections are hidden, and the schools section is opened only when the host is
     * MainDashboardActivity; under any other activity the visibilities stay as they were.
     */
    private void showParentView() {
        greetingMessage2TextView.setText(getPresenter().pickSubtitle(user, getActivity()));


        if (user.getSelectedSchool() != null) {
            chooseSchoolToSupport.setVisibility(View.GONE);
            dashboardSchoolView.setVisibility(View.VISIBLE);
            dashboardSchoolView.updateSchoolInfo();
        } else if (getActivity() instanceof MainDashboardActivity) {
            dashboardSchoolView.setVisibility(View.GONE);
            chooseSchoolToSupport.setVisibility(View.GONE);
            ((MainDashboardActivity) getActivity()).openSchoolsSection();
        }

    }


    /**
     * Click target that the view binding wires to the choose-school text; a host other than
     * MainDashboardActivity makes the cast throw ClassCastException.
     */
    public void setChooseSchoolToSupport() {
        ((MainDashboardActivity) getActivity()).openSchoolsSection();
    }

    /**
     * Click target for the invite-kids text, opening the kids section the same way.
     */
    public void setInviteYourKids() {
        ((MainDashboardActivity) getActivity()).openKidsSection();
    }
}
