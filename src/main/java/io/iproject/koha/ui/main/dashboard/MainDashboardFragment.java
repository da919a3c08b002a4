/*
 * Hosts the dashboard's three swipeable pages (summary, badges and promoter), each built from the
 * login response held by CurrentUser. onCreateView reads that response and then calls setupTabs,
 * which fills a TabPagerAdapter and ties the TabLayout to the ViewPager. onDetach clears the
 * adapter again.
 */
package io.iproject.koha.ui.main.dashboard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.ui.main.dashboard.badges.BadgesDashboardFragment;
import io.iproject.koha.ui.main.dashboard.promoter.PromoterDashboardFragment;
import io.iproject.koha.ui.main.dashboard.summary.SummaryDashboardFragment;
import io.iproject.koha.utils.TabPagerAdapter;

/**
 * The class that manage the dashboard fragment
 */
public class MainDashboardFragment extends BaseFragment {

    /** The view pager */
    ViewPager viewPager;

    /** The tab layout */
    TabLayout tabLayout;

    /** The pager adapter */
    private TabPagerAdapter pagerAdapter;

    /** Response of login */
    private UserLoginResponse userLoginResponse;

    /**
     * Create the fragment
     * @return new instance of this fragment
     */
    public static MainDashboardFragment newInstance() {
        // The arguments bundle stays empty; all data comes from CurrentUser when the view is
        // created.
        MainDashboardFragment fragment = new MainDashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set the dashboard tabs
     */
    private void setupTabs() {
        // Set up the ViewPager with the sections adapter.
        pagerAdapter = new TabPagerAdapter(getContext(), getChildFragmentManager());
        // Page order here is the tab order: summary first, then badges with the referral code,
        // then the promoter level.
        pagerAdapter.addFragmentWithTitleResId(SummaryDashboardFragment.newInstance(userLoginResponse.getUser()), 2131755363);
        pagerAdapter.addFragmentWithTitleResId(BadgesDashboardFragment.newInstance(userLoginResponse.getBadges(), userLoginResponse.getUser().getReferralCode()), 2131755070);
        pagerAdapter.addFragmentWithTitleResId(PromoterDashboardFragment.newInstance(userLoginResponse.getPromoter_level()), 2131755317);

        // With three pages and a limit of three on each side of the current page, every page stays
        // alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(pagerAdapter);

        // Links the tab strip to the pager so that tapping a tab and swiping stay in step.
        tabLayout.setupWithViewPager(viewPager);

        // set normal and selected tab text colors
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), 2131034300), ContextCompat.getColor(getContext(), 2131034299));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), android.R.color.white));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(2131099895));
    }

    @Override
    public int getLayout() {
        return 2131427436;
    }

    /**
     * Left empty because this fragment has no presenter and reads its data directly from
     * CurrentUser.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must be read before setupTabs, which dereferences it for every page.
        userLoginResponse = CurrentUser.getInstance(getContext()).getUserLoginResponse();
        setupTabs();
        return getView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // delete data
        if (pagerAdapter != null) {
            // pagerAdapter is still null if onCreateView never ran, which the check above covers.
            // Any exception from clear is caught and logged as JSON, so the detach carries on.
            try {
                pagerAdapter.clear();
            }catch (Exception ex){
                Log.e("Exception", new Gson().toJson(ex));
            }
        }
    }
}
