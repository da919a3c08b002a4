/*
 * Hosts a two-tab missions pager and feeds it data from the presenter. The presenter is built with
 * an API client and asked to load missions as soon as the view exists. setupViewPager puts a map
 * fragment at index 0 and a list fragment at index 1. showActivities relies on that order when it
 * hands the loaded list to both tabs. Paging starts disabled, onTabSelected turns swiping back on
 * only away from the first tab, and the adapter is cleared when the fragment is destroyed.
 */
package io.iproject.koha.ui.main.missions;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.missions.Activity;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.missions.list.MissionsListFragment;
import io.iproject.koha.ui.main.missions.map.MissionsMapFragment;
import io.iproject.koha.utils.TabPagerAdapter;
import io.iproject.koha.views.NoSwipeViewPager;

import java.util.List;

public class MissionsMainFragment extends BaseFragment<MissionsPresenter> implements MissionsView, TabLayout.OnTabSelectedListener {

    /**
     * Set from the inflated layout by MissionsMainFragment_ViewBinding; setupViewPager and
     * onTabSelected both use these fields.
     */
    TabLayout tabLayout;

    NoSwipeViewPager viewPager;

    /**
     * Holds the map fragment at position 0 and the list fragment at position 1; showActivities
     * reads both positions and releaseAdapter clears it.
     */
    private TabPagerAdapter pagerAdapter;

    public static MissionsMainFragment newInstance() {
        MissionsMainFragment fragment = new MissionsMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return 2131427447;
    }

    @Override
    public void initPresenter() {
        // The API client is built from the host activity, so the presenter is created against the
        // current activity.
        setPresenter(new MissionsPresenter(ApiClient.createApi(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Loading can start before the pager is built because the presenter delivers results on
        // the main thread, which runs them only after this method has returned and pagerAdapter is
        // set.
        getPresenter().loadMissions();
        setupViewPager();
        return getView();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Swiping stays off while the first (map) tab is shown
        viewPager.setPagingEnabled(tab.getPosition() != 0);
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(
                getContext(), getChildFragmentManager());
        pagerAdapter.addFragmentWithTitleResId(MissionsMapFragment.newInstance(), 2131755232);
        pagerAdapter.addFragmentWithTitleResId(MissionsListFragment.newInstance(), 2131755252);

        viewPager.setAdapter(pagerAdapter);
        // Tab 0 is selected during setupWithViewPager, before the listener is registered at the
        // end of this method, so onTabSelected never sees that first selection and paging must be
        // turned off here.
        viewPager.setPagingEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(
                ContextCompat.getColor(getContext(), 2131034300),
                ContextCompat.getColor(getContext(), 2131034299));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), android.R.color.white));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(2131099895));
        tabLayout.setOnTabSelectedListener(this);

    }

    @Override
    public void showActivities(List<Activity> activityList) {
        // Each item is type-checked before the cast, so if the adapter order changed the
        // mismatched tab would just not be updated instead of throwing.
        if (pagerAdapter.getItem(0) instanceof MissionsMapFragment) {
            MissionsMapFragment fragment = (MissionsMapFragment) pagerAdapter.getItem(0);
            fragment.showActivities(activityList);
        }
        if (pagerAdapter.getItem(1) instanceof MissionsListFragment) {
            MissionsListFragment fragment = (MissionsListFragment) pagerAdapter.getItem(1);
            fragment.showActivities(activityList);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapter();
    }

    private void releaseAdapter() {
        // Any failure while clearing is only logged, with the tag "Exception", so fragment
        // teardown is not interrupted.
        try {
            pagerAdapter.clear();
        } catch (Exception ex) {
            Log.e(Exception.class.getSimpleName(), ex.toString());
        }
    }
}
