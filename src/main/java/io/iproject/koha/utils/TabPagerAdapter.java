package io.iproject.koha.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.g_2;
import android.support.v4.app.l;
import android.support.v4.app.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are parallel lists. Both add methods append to each, so index i of one
 * matches index i of the other.
 */
public class TabPagerAdapter extends q {
    private Context context;
    private final List<g_2> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(Context context, l fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        // Titles are given only while both lists have the same length; otherwise every position
        // gets null.
        if(fragments.size() == titles.size()) {
            return titles.get(position);
        }
        return null;
    }

    public void addFragmentWithTitleResId(g_2 fragment, @StringRes int titleResId) {
        fragments.add(fragment);
        titles.add(context.getString(titleResId));
    }

    public void addFragmentWithTitle(g_2 fragment, String tabTitle) {
        fragments.add(fragment);
        titles.add(tabTitle);
    }

    @Override
    public g_2 c(int position) {
        return fragments.get(position);
    }

    /**
     * After this the context is null, so only addFragmentWithTitle can still add tabs.
     */
    public void clear() {
        fragments.clear();
        titles.clear();
        context = null;
    }
}
