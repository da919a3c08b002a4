/*
 * Shows two tours as tabs. The first tab is a PagerTourFragment in overview mode and the second is
 * one in transaction mode, both held by a TabPagerAdapter on a NoSwipeViewPager. Swiping is turned
 * off, so the linked TabLayout is the only way to switch pages. The tabs get white text and a
 * white indicator. The toolbar, tabLayout and viewPager fields are filled by
 * PagerTourActivity_ViewBinding.
 */
package io.iproject.koha.ui.tour;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.gson.Gson;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.utils.TabPagerAdapter;
import io.iproject.koha.views.NoSwipeViewPager;

public class PagerTourActivity extends BaseActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    NoSwipeViewPager viewPager;

    private TabPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        setActivityTitle(R.string.title_tour);
        showBackButton();
        setupTabs();
    }

    private void setupTabs() {
        adapter = new TabPagerAdapter(this, getSupportFragmentManager());
        // Insertion order sets tab order: index 0 is the overview tour (false) and index 1 is the
        // transaction tour (true).
        adapter.addFragmentWithTitleResId(PagerTourFragment.newInstance(false), R.string.overview);
        adapter.addFragmentWithTitleResId(PagerTourFragment.newInstance(true), R.string.transactions);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.white_transparent),
                ContextCompat.getColor(this, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.spacing_small));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tour_materials_and_transactions;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is still null if setupTabs never ran. Any exception from clear is logged as JSON
        // instead of escaping onDestroy.
        if (adapter != null) {
            try {
                adapter.clear();
            } catch (Exception ex) {
                Log.e("Exception", new Gson().toJson(ex));
            }
        }
    }

}
