/*
 * Shows merchants in a searchable grid that can be filtered by category, and leaves loading to
 * MerchantsListPresenter. On view creation it starts location updates, chooses the grid width and,
 * after a 500 ms delay, asks the presenter for the stored categories. The presenter answers
 * through showCategories, which builds the filter dialog and only then connects the search box.
 * Each debounced search and each category choice calls loadMerchants with the latest search text,
 * and results come back through showMerchants, which swaps in a new adapter. Location fixes are
 * forwarded to the presenter so results can carry distances.
 */
package io.iproject.koha.ui.main.merchants.list;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.callbacks.CategoryCallback;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.merchants.map.MerchantMapFragment;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.LocationHelper;
import io.iproject.koha.views.dialogs.CategoriesFilterDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MerchantsListFragment extends BaseFragment<MerchantsListPresenter> implements MerchantsListView,
        CategoryCallback,
        LocationHelper.LocationCallback {

    @BindView(R.id.merchantSearchEditText)
    EditText searchEditText;

    @BindView(R.id.recyler_view)
    SuperRecyclerView merchantsRecyclerView;

    @BindView(R.id.fab)
    FloatingActionButton toggleFloatingActionButton;

    @BindView(R.id.text_filterBy)
    TextView filterByTextView;

    /**
     * Text changes of the search box, created in setupSearch.
     */
    private Observable<CharSequence> searchObservable;
    private MerchantsListAdapter merchantsAdapter;
    /**
     * Latest search text, reused when a category is picked so the filter keeps the current query.
     * Starts empty.
     */
    private CharSequence searchText = "";
    /**
     * Null until showCategories runs, so the filter button does nothing before categories arrive.
     */
    private CategoriesFilterDialog categoriesDialog;
    private CalligraphyTypefaceSpan typefaceSpan;
    /**
     * Reused by buildFilterText, which clears it on each call.
     */
    private SpannableStringBuilder filterBuilder = new SpannableStringBuilder();


    public MerchantsListFragment() {}

    public static MerchantsListFragment newInstance() {
        MerchantsListFragment fragment = new MerchantsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * RxBinding's textChanges emits the current text when subscribed, so this also triggers the
     * first load 400 ms later. After that, each load waits until typing pauses for 400 ms. Results
     * are observed on the main thread because the handler touches views.
     */
    private void setupSearch() {
        searchObservable = RxTextView.textChanges(searchEditText);
        searchObservable
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(searchString -> {
                    searchText = searchString;
                    merchantsRecyclerView.showProgress();
                    getPresenter().loadMerchants(searchText.toString());

                });
    }

    // Styles the text after the fixed 11-character prefix
    private SpannableStringBuilder buildFilterText(String text){
        filterBuilder.clear();
        filterBuilder.append(text);
        // The string needs more than 11 characters. A shorter one, or one of exactly 11 that gives
        // an empty exclusive span, makes setSpan throw.
        filterBuilder.setSpan(
                typefaceSpan,
                11, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return filterBuilder;
    }




    @Override
    public int getLayout() {
        return R.layout.fragment_merchants_list;
    }

    @Override
    public void initPresenter() {
        // Builds the presenter with an API client created from the hosting activity.
        setPresenter(new MerchantsListPresenter(ApiClient.createApi(getActivity())));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The helper is initialised before this fragment registers as its callback; onStop stops
        // and releases it.
        LocationHelper.initialize(getActivity());
        LocationHelper.getInstance(getActivity()).setCallback(this);

        // Three columns when the portrait_only resource is true, two otherwise.
        GridLayoutManager mLayoutManager =
                getResources().getBoolean(R.bool.portrait_only)?
                        new GridLayoutManager(getContext(),3,LinearLayoutManager.VERTICAL,false):
                        new GridLayoutManager(getContext(),2,LinearLayoutManager.VERTICAL,false);
        merchantsRecyclerView.setLayoutManager(mLayoutManager);
        typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(
                getActivity().getAssets(),
                "fonts/SF-UI-Display-Bold.otf"));
        // Shows the all-categories label until a category is chosen.
        filterByTextView.setText(buildFilterText(getString(R.string.filterByAll)));

        // After 500 ms the presenter reads the saved categories and calls showCategories back,
        // which sets up search.
        new Handler().postDelayed(()->{
            getPresenter().onCategoriesLoaded(AppPreferences.getInstance(getContext()));
        },500);

        return getView();
    }

    @Override
    public void onLocationError(int errorCode) {
        // Only logs the error code, serialised with Gson.
        Log.e("onLocationFailed", new Gson().toJson(errorCode));
    }

    @Override
    public void onCategorySelected(Category category) {
        // Id 0 is the All entry added in showCategories and maps to a null category id, which
        // removes the filter. Any other id is sent as its decimal string, so 12 becomes "12".
        filterByTextView.setText(buildFilterText(getString(R.string.filterByNotAll,category.getTitle())));
        merchantsRecyclerView.showProgress();

        getPresenter().setCategoryId(category.getId()!=0?String.valueOf(category.getId()):null);
        getPresenter().loadMerchants(searchText.toString());
    }

    @Override
    public void showCategories(List<Category> categories) {
        // Adds the All choice at the head of the list itself. This is the presenter's categories
        // list, so the presenter holds the entry too.
        categories.add(0,new Category(0,"All"));
        categoriesDialog = CategoriesFilterDialog.newInstance();
        categoriesDialog.setCategories(categories);
        // Search is connected only here, so no load runs before the presenter has its categories.
        setupSearch();
    }

    @Override
    public void onLocationEnabledChanged(boolean isEnabled) {
        Log.e("onPermissionGranted", new Gson().toJson(isEnabled));
    }

    @OnClick(R.id.fab)
    public void submitClick() {
        // Replaces the content container with the map screen, without adding to the back stack.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content, MerchantMapFragment.newInstance(), "");
        transaction.commit();
    }

    @OnClick(R.id.text_filterBy)
    public void filterButton() {
        // The tag check stops a second copy of the dialog from showing while one is already
        // attached.
        if (categoriesDialog != null && getChildFragmentManager().findFragmentByTag("categoriesFilterDialog") == null) {
            categoriesDialog.show(getChildFragmentManager(), "categoriesFilterDialog");
        }
    }

    @Override
    public void showMerchants(List<Merchant>  merchants) {
            // Empties the old adapter's list before a new adapter wraps the fresh one.
            // hideProgress clears the spinner shown by a search or filter.
            if(merchantsAdapter!=null)
                merchantsAdapter.clearMerchants();
            merchantsRecyclerView.hideProgress();
            merchantsAdapter = new MerchantsListAdapter(merchants);
            merchantsRecyclerView.setAdapter(merchantsAdapter);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Forwarded so later loads send coordinates and compute distances.
        getPresenter().setCurrentLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates and releases the helper when the fragment stops.
        LocationHelper.getInstance(getActivity()).stopLocationUpdates();
        LocationHelper.getInstance(getActivity()).release();
    }
}
