/*
 * Hosts a list of one child's activities for either this week or next week. newInstance packs the
 * mode flag, the serialized Activities and a kid id into the arguments. onCreateView unpacks them,
 * configures the RecyclerView and installs an adapter built from the matching list.
 * updateActivities later swaps in a fresh adapter built from new data, so it needs onCreateView to
 * have run first.
 */
package io.iproject.koha.ui.kiddetails.weekdetails;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.relations.activities.Activities;
import io.iproject.koha.data.model.relations.activities.NextWeek;
import io.iproject.koha.data.model.relations.activities.ThisWeek;

import java.util.List;

public class KidWeekDetailsFragment extends BaseFragment {

    RecyclerView weekDetailsRecyclerView;

    private boolean isThisWeek;
    private Activities activities;


    public static KidWeekDetailsFragment newInstance(boolean isThisWeek, Activities activities,
                                                     int kidId) {
        KidWeekDetailsFragment kidWeekDetailsFragment = new KidWeekDetailsFragment();
        Bundle b = new Bundle();
        b.putBoolean("TYPE", isThisWeek);
        b.putSerializable("ACTIVITIES", activities);
        b.putInt("KID", kidId);
        kidWeekDetailsFragment.setArguments(b);
        return kidWeekDetailsFragment;
    }

    @Override
    public int getLayout() {
        return 2131427437;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // weekDetailsRecyclerView is used right after this call, so the base class must have bound
        // it by then.
        super.onCreateView(inflater, container, savedInstanceState);
        isThisWeek = getArguments().getBoolean("TYPE");
        activities = (Activities) getArguments().getSerializable("ACTIVITIES");
        int kidId = getArguments().getInt("KID");
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // A zero change duration makes notifyItemChanged after a day tap swap the icon at once,
        // without a crossfade.
        animator.setChangeDuration(0);
        weekDetailsRecyclerView.setItemAnimator(animator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        weekDetailsRecyclerView.setLayoutManager(layoutManager);
        if (isThisWeek) {
            showThisWeek(activities.getThisWeek());
        } else {
            showNextWeek(activities.getNextWeek());
        }
        return getView();
    }

    /**
     * Builds a new adapter rather than updating the old one, using the mode read in onCreateView;
     * the argument is not stored in the activities field.
     */
    public void updateActivities(Activities activities) {
        if (isThisWeek) {
            showThisWeek(activities.getThisWeek());
        } else {
            showNextWeek(activities.getNextWeek());
        }
    }

    public void showThisWeek(List<ThisWeek> thisWeeks) {
        // Only the active list is passed; the other is null, and the adapter never reads it in
        // this mode.
        weekDetailsRecyclerView.setAdapter(new KidWeekDetailsAdapter(isThisWeek, thisWeeks, null));
    }

    public void showNextWeek(List<NextWeek> nextWeek) {
        weekDetailsRecyclerView.setAdapter(new KidWeekDetailsAdapter(isThisWeek, null, nextWeek));
    }

}
