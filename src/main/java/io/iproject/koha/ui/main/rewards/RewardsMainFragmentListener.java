/*
 * Hosts a two-tab rewards screen. The first tab holds either a list or a map of rewards, and the
 * second holds the used-rewards fragment. onCreateView creates the used-rewards fragment and a
 * bold typeface span and passes stored categories to the presenter, which can call showCategories
 * to build the filter dialog. It then builds the list tab and styles the tab strip. Reselecting
 * the first tab opens the dialog, and a chosen category relabels that tab and reaches whichever
 * fragment currently fills it. onShowMap and onShowList rebuild the pager with the other first-tab
 * fragment and keep the same used-rewards fragment.
 */
package io.iproject.koha.ui.main.rewards;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.iproject.koha.R;
import io.iproject.koha.callbacks.CategoryCallback;
import io.iproject.koha.callbacks.RewardsToggleCallback;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.ui.main.rewards.list.RewardsListFragment;
import io.iproject.koha.ui.main.rewards.map.RewardsMapFragment;
import io.iproject.koha.ui.main.rewards.used.RewardsUserFragment;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.TabPagerAdapter;
import io.iproject.koha.views.dialogs.CategoriesFilterDialog;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class RewardsMainFragmentListener extends BaseFragment<RewardsPresenter> implements RewardsView, RewardsToggleCallback,
        TabLayout.OnTabSelectedListener, CategoryCallback {

    TabLayout tabLayout;

    ViewPager viewPager;

    /**
     * Stays null until showCategories runs; until then, reselecting the first tab does nothing.
     */
    private CategoriesFilterDialog filterDialog;

    /**
     * Created once in onCreateView and reused as the second page each time the pager adapter is
     * rebuilt.
     */
    private RewardsUserFragment userFragment;

    private TabPagerAdapter pagerAdapter;

    private CalligraphyTypefaceSpan boldSpan;

    /**
     * A single builder is shared by every styleTabTitle call, so each call overwrites the text
     * returned by the previous one.
     */
    private SpannableStringBuilder titleBuilder = new SpannableStringBuilder();

    public static RewardsMainFragmentListener newInstance() {

        Bundle args = new Bundle();

        RewardsMainFragmentListener fragment = new RewardsMainFragmentListener();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        setPresenter(new RewardsPresenter());
    }

    /**
     * Page 0 is the rewards list and page 1 is the used-rewards fragment. setupWithViewPager
     * recreates the tabs from the adapter's titles, so the styled title must be set after it.
     */
    private void setupListTab() {
        pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
        pagerAdapter.addFragmentWithTitle(RewardsListFragment.newInstance(), getString(R.string.rewards_label));
        pagerAdapter.addFragmentWithTitleResId(userFragment, R.string.used_label);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(styleTabTitle(getString(R.string.rewards_label)));
    }

    /**
     * Matches setupListTab except for the map fragment on page 0; change the two together.
     */
    public void setupMapTab() {
        pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
        pagerAdapter.addFragmentWithTitle(RewardsMapFragment.newInstance(), getString(R.string.rewards_label));
        pagerAdapter.addFragmentWithTitleResId(userFragment, R.string.used_label);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(styleTabTitle(getString(R.string.rewards_label)));
    }

    @Override
    public int getLayout() {
        return R.layout.rewards_fragment_nav;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // userFragment and boldSpan must exist before setupListTab, which adds the first and
        // styles its title with the second.
        userFragment = RewardsUserFragment.newInstance();
        boldSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/SF-UI-Display-Bold.otf"));

        // If the presenter's view is attached, this call comes back through showCategories before
        // the tabs are built.
        getPresenter().setCategories(AppPreferences.getInstance(getContext()).getCategories());

        setupListTab();

        tabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.greysh), ContextCompat.getColor(getActivity(), R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_dimension));
        tabLayout.setOnTabSelectedListener(this);

        return getView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // Acts only for the first tab and only once the dialog exists. The tag lookup stops a
        // second copy from opening while one is already showing.
        if (tab.getPosition() == 0)
            if (filterDialog != null)
                if (getChildFragmentManager().findFragmentByTag("categoriesFilterDialog") == null)
                    filterDialog.show(getChildFragmentManager(), "categoriesFilterDialog");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onCategorySelected(Category category) {
        String catString;

        tabLayout.getTabAt(0).setText(styleTabTitle(getString(R.string.filtered_by, category.getTitle())));

        // Id 0 is the "All" entry added in showCategories, and it becomes null so the child
        // fragment gets no filter. Any other id, such as 7, becomes the string "7".
        if (category.getId() != 0)
            catString = String.valueOf(category.getId());
        else
            catString = null;

        // Page 0 is a list or a map depending on which setup ran last, so the type is checked
        // before the cast.
        if (pagerAdapter.getItem(0) instanceof RewardsListFragment) {
            RewardsListFragment listFragment = (RewardsListFragment) pagerAdapter.getItem(0);
            listFragment.search(catString);
        } else if (pagerAdapter.getItem(0) instanceof RewardsMapFragment) {
            RewardsMapFragment mapFragment = (RewardsMapFragment) pagerAdapter.getItem(0);
            mapFragment.updateFilter(catString);
        }
    }

    @Override
    public void showCategories(List<Category> categories) {
        // Inserts "All" with id 0 at index 0 of the list passed in, which is the same list object
        // the presenter stores.
        categories.add(0, new Category(0, "All"));

        filterDialog = CategoriesFilterDialog.newInstance();
        filterDialog.setCategories(categories);
    }

    /**
     * Applies the bold span from index 11 to the end of the title. For example, for a 20-character
     * title, characters 11 to 19 are bold.
     */
    public SpannableStringBuilder styleTabTitle(String tabTitle) {
        titleBuilder.clear();
        titleBuilder.append(tabTitle);
        titleBuilder.setSpan(boldSpan, 11, tabTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return titleBuilder;
    }


    @Override
    public void onShowMap() {
        setupMapTab();
    }

    @Override
    public void onShowList() {
        setupListTab();
    }
}
