/*
 * Feeds a ViewPager with fragments and tab titles held in two parallel lists. Pages are indexed in
 * the order they were added. Each add method appends one entry to both lists, and clear empties
 * both.
 */
package io.iproject.koha.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Indexes in this list line up one-to-one with titles.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns a title only while both lists are the same length. Otherwise it returns null.
        if(fragments.size() == titles.size()) {
            return titles.get(position);
        }
        return null;
    }

    public void addFragmentWithTitleResId(Fragment fragment, @StringRes int titleResId) {
        fragments.add(fragment);
        titles.add(context.getString(titleResId));
    }

    public void addFragmentWithTitle(Fragment fragment, String tabTitle) {
        fragments.add(fragment);
        titles.add(tabTitle);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Context is set to null here, so addFragmentWithTitleResId throws a NullPointerException
     * after clear. addFragmentWithTitle still works.
     */
    public void clear() {
        fragments.clear();
        titles.clear();
        context = null;
    }
}
