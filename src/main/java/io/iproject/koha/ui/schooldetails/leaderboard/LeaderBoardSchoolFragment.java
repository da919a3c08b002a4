/*
 * Shows one school's leaderboard: newInstance stores the SchoolDetails in the arguments, and
 * onCreateView reads it back, sets a vertical list layout and attaches a LeaderBoardSchoolAdapter
 * over its leaderboard entries.
 */
package io.iproject.koha.ui.schooldetails.leaderboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.schooldetails.SchoolDetails;

public class LeaderBoardSchoolFragment extends BaseFragment {

    SuperRecyclerView schoolLeaderBoardRecyclerView;

    private SchoolDetails schoolDetails;

    /**
     * The key must match the one read back in onCreateView.
     */
    public static LeaderBoardSchoolFragment newInstance(SchoolDetails schoolDetails) {
        LeaderBoardSchoolFragment fragment = new LeaderBoardSchoolFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("school_leaderboard", schoolDetails);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return 2131427455;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // The recycler view field is used right after this call, so it must already be bound when
        // the call returns.
        super.onCreateView(inflater, container, saveInstanceState);

        schoolDetails = (SchoolDetails)getArguments().getSerializable("school_leaderboard");

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        schoolLeaderBoardRecyclerView.setLayoutManager(layoutManager);

        LeaderBoardSchoolAdapter leaderBoardSchoolAdapter = new LeaderBoardSchoolAdapter(schoolDetails.getLeaderboards());
        schoolLeaderBoardRecyclerView.setAdapter(leaderBoardSchoolAdapter);

        // Returns the view the fragment already holds instead of inflating one here.
        return getView();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }
}
