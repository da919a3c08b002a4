/*
 * Shows the mission list inside the missions pager. It has no presenter of its own and receives
 * its data from MissionsMainFragment through showActivities. A progress indicator is shown from
 * view creation until a list arrives.
 */
package io.iproject.koha.ui.main.missions.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.missions.Activity;

import java.util.List;

public class MissionsListFragment extends BaseFragment {

    SuperRecyclerView missionsRecyclerView;

    public static MissionsListFragment newInstance() {
        MissionsListFragment fragment = new MissionsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return 2131427448;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        missionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        missionsRecyclerView.showProgress();
        return getView();
    }

    public void showActivities(List<Activity> activityList) {
        missionsRecyclerView.hideProgress();
        // Each call builds a new adapter over the given list instead of updating the previous one.
        missionsRecyclerView.setAdapter(new MissionsListAdapter(activityList));

    }

}
