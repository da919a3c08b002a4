package io.iproject.koha.ui.main.merchants.list;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.r;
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

import b.b.b.f_2;
import b.c.a.b.a_2;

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

/**
 * Shows merchants as a grid with search and a category filter. It also receives location updates
 * from LocationHelper.
 */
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

    private h.d_2<CharSequence> searchObservable;
    private MerchantsListAdapter merchantsAdapter;
    /**
     * Kept so that a category change reloads with whatever search text is current.
     */
    private CharSequence searchText = "";
    private CategoriesFilterDialog categoriesDialog;
    private CalligraphyTypefaceSpan typefaceSpan;
    private SpannableStringBuilder filterBuilder = new SpannableStringBuilder();


    public MerchantsListFragment() {}

    public static MerchantsListFragment newInstance() {
        MerchantsListFragment fragment = new MerchantsListFragment();
        Bundle args = new Bundle();
        fragment.m(args);
        return fragment;
    }

    /**
     * Only called from showCategories, so search reloads start once categories are available.
     */
    private void setupSearch() {
        searchObservable = a_2.a(searchEditText);
        searchObservable
                .a(400, TimeUnit.MILLISECONDS)
                .a(h.l.c.a_2.b())
                .b(h.l.c.a_2.b())
                .b(searchString -> {
                    searchText = searchString;
                    merchantsRecyclerView.d();
                    getPresenter().loadMerchants(searchText.toString());

                });
    }

    // Styles the text after the fixed 11-character prefix
    private SpannableStringBuilder buildFilterText(String text){
        filterBuilder.clear();
        filterBuilder.append(text);
        // The text must be at least 11 characters long, or setSpan throws. Everything after the
        // first 11 characters is bold.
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
        setPresenter(new MerchantsListPresenter(ApiClient.createApi(y())));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LocationHelper.initialize(y());
        LocationHelper.getInstance(y()).setCallback(this);

        // A 3-column grid when the portrait_only resource is true, otherwise 2 columns.
        GridLayoutManager mLayoutManager =
                Q().getBoolean(R.bool.portrait_only)?
                        new GridLayoutManager(F(),3,LinearLayoutManager.VERTICAL,false):
                        new GridLayoutManager(F(),2,LinearLayoutManager.VERTICAL,false);
        merchantsRecyclerView.setLayoutManager(mLayoutManager);
        // Must be created before buildFilterText below uses it.
        typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(
                y().getAssets(),
                "fonts/SF-UI-Display-Bold.otf"));
        filterByTextView.setText(buildFilterText(c(R.string.filterByAll)));

        View mView = W();

        // Categories load 500 ms after the view is created. The presenter only forwards them if
        // the view is still attached.
        new Handler().postDelayed(()->{
            getPresenter().onCategoriesLoaded(AppPreferences.getInstance(F()));
        },500);

        return mView;
    }

    @Override
    public void onLocationError(int errorCode) {
        Log.e("onLocationFailed", new f_2().a(errorCode));
    }

    @Override
    public void onCategorySelected(Category category) {
        // setCategoryId must run before loadMerchants, which reads it. Id 0 is the "All" entry and
        // maps to null, meaning no category filter.
        filterByTextView.setText(buildFilterText(getString(R.string.filterByNotAll,category.getTitle())));
        merchantsRecyclerView.d();

        getPresenter().setCategoryId(category.getId()!=0?String.valueOf(category.getId()):null);
        getPresenter().loadMerchants(searchText.toString());
    }

    @Override
    public void showCategories(List<Category> categories) {
        // Prepends an "All" entry with id 0. This is the same list object the presenter keeps.
        categories.add(0,new Category(0,"All"));
        categoriesDialog = CategoriesFilterDialog.newInstance();
        categoriesDialog.setCategories(categories);
        setupSearch();
    }

    @Override
    public void onLocationEnabledChanged(boolean isEnabled) {
        Log.e("onPermissionGranted", new f_2().a(isEnabled));
    }

    @OnClick(R.id.fab)
    public void submitClick() {
        r transaction = K().a();
        transaction.b(R.id.flContent, MerchantMapFragment.newInstance(), "");
        transaction.a();
    }

    @OnClick(R.id.text_filterBy)
    public void filterButton() {
        // categoriesDialog stays null until showCategories runs, so taps before then do nothing.
        if (categoriesDialog != null && E().a("categoriesFilterDialog") == null) {
            categoriesDialog.show(E(), "categoriesFilterDialog");
        }
    }

    @Override
    public void showMerchants(List<Merchant>  merchants) {
            // The old adapter's list is emptied before a new adapter replaces it.
            if(merchantsAdapter!=null)
                merchantsAdapter.clearMerchants();
            merchantsRecyclerView.b();
            merchantsAdapter = new MerchantsListAdapter(merchants);
            merchantsRecyclerView.setAdapter(merchantsAdapter);
    }

    @Override
    public void onLocationChanged(Location location) {
        getPresenter().setCurrentLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void q0() {
        super.q0();
        // Pairs with the initialize and setCallback calls in onCreateView.
        LocationHelper.getInstance(y()).stopLocationUpdates();
        LocationHelper.getInstance(y()).release();
    }
}
