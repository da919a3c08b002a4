/*
 * Shows merchants on a Google map. Once the map is ready, it waits for a location fix from
 * LocationHelper, centres the map on it and asks MerchantMapPresenter for merchants inside the
 * visible bounds, filtered by the search text and the chosen category. Each result replaces every
 * marker. For each merchant, its category icon is fetched with Ion and drawn into a custom pin
 * bitmap, and merchantByMarker links the marker back to the merchant for the info window and the
 * details screen. The search field is disabled in onCreateView and enabled again by the first
 * location fix, and the filter dialog opens only once bounds are known.
 */
package io.iproject.koha.ui.main.merchants.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.Ion;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.StarImageView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.callbacks.CategoryCallback;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.ui.main.merchants.list.MerchantsListFragment;
import io.iproject.koha.ui.merchantdetails.main.MerchantDetailsActivity;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.LocationHelper;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.views.dialogs.CategoriesFilterDialog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MerchantMapFragment extends BaseFragment<MerchantMapPresenter> implements MerchantMapView,
        CategoryCallback, OnMapReadyCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener,
        LocationHelper.LocationCallback {

    EditText searchEditText;
    MapView mapView;
    FloatingActionButton toggleFloatingActionButton;
    TextView filterByTextView;
    ProgressBar progressBar;
    private GoogleMap map;
    private Observable<CharSequence> searchObservable;
    /**
     * Maps each marker on the map to the merchant it shows. showMerchants replaces the whole table
     * for every result, and getInfoWindow and onInfoWindowClick look merchants up here.
     */
    private HashMap<Marker, Merchant> merchantByMarker;
    private CategoriesFilterDialog categoriesDialog;
    private CharSequence searchText = "";
    private Boolean openMap = true;
    /**
     * Shared by buildDoublePointsText, buildComingSoonText and buildFilterText. Each of them
     * clears it and refills it, so the returned builder is the same object every time.
     */
    private SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
    private CalligraphyTypefaceSpan boldTypefaceSpan;
    /**
     * Stays null until refreshMerchants first runs. The search listener and filterButton check it
     * for null, and onCategorySelected reads it without a check.
     */
    private LatLngBounds visibleBounds;

    @Override
    public int getLayout() {
        return 2131427446;
    }

    @Override
    public void initPresenter() {
        setPresenter(new MerchantMapPresenter(ApiClient.createApi(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LocationHelper.initializeWithFlag(getActivity());

        // MapView needs onCreate forwarded before getMapAsync. The map then arrives later in
        // onMapReady, not during this call.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // The presenter passes the stored categories straight to showCategories, which already
        // enables the search field and subscribes the search listener before the next line runs.
        getPresenter().onCategoriesReceived(AppPreferences.getInstance(getContext()));
        // Turns the field off again after showCategories enabled it; onLocationChanged turns it
        // back on at the first fix.
        searchEditText.setEnabled(false);
        // Must be loaded before buildFilterText on the next line, because that method puts this
        // span on the text.
        boldTypefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/SF-UI-Display-Bold.otf"));
        filterByTextView.setText(buildFilterText(getString(R.string.all_categories)));

        return getView();
    }

    /**
     * Builds "DOUBLE\nPOINTS" (13 chars): the bold span covers 0 to 6 ("DOUBLE"), and the 0.7 size
     * span covers 6 to 13, which is the newline plus "POINTS".
     */
    private SpannableStringBuilder buildDoublePointsText() {

        String firstWord = "DOUBLE";
        String secondWord = "POINTS";

        spannableBuilder.clear();
        spannableBuilder.append(firstWord).append("\n").append(secondWord);
        spannableBuilder.setSpan(boldTypefaceSpan, 0, firstWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new RelativeSizeSpan(0.7f), firstWord.length(), firstWord.length() + secondWord.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableBuilder;
    }

    /**
     * Same layout as buildDoublePointsText: "COMING\nSOON" has bold over 0 to 6 and the 0.7 size
     * span over 6 to 11.
     */
    public SpannableStringBuilder buildComingSoonText() {

        String firstWord = "COMING";
        String secondWord = "SOON";

        spannableBuilder.clear();
        spannableBuilder.append(firstWord).append("\n").append(secondWord);
        spannableBuilder.setSpan(boldTypefaceSpan, 0, firstWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new RelativeSizeSpan(0.7f), firstWord.length(), firstWord.length() + secondWord.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableBuilder;
    }

    /**
     * The request code matches the check in onActivityResult, which registers the location
     * callback again when the user returns.
     */
    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 20);
    }

    /**
     * Removes all markers, stores the bounds the camera shows at this moment, and requests
     * merchants for that box with the current search text. The bounds are kept so later searches
     * and category changes query the same area.
     */
    private void refreshMerchants() {

        map.clear();
        visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
        getPresenter().loadMerchants(searchText.toString(), visibleBounds.southwest.latitude, visibleBounds.southwest.longitude,
                visibleBounds.northeast.latitude, visibleBounds.northeast.longitude);
    }

    /**
     * Builds the whole window, frame included, from a freshly inflated layout on each call. It
     * needs merchantByMarker to hold the marker, which is true for markers placed by addMarker.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        Merchant merchant = merchantByMarker.get(marker);

        View infoWindowView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427537, null);

        ImageView imageView = infoWindowView.findViewById(R.id.image_view_location);
        TextView doublePointsTextView = infoWindowView.findViewById(R.id.textview_double_points);
        TextView titleTextView = infoWindowView.findViewById(R.id.textview_title);
        TextView addressTextView = infoWindowView.findViewById(R.id.textview_location);

        RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity().getApplicationContext()).asBitmap();
        requestBuilder.load(merchant.getImageUrl());
        requestBuilder.apply(RequestOptions.centerCropTransform());
        requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));


        // Both callbacks return false, so the image still goes into imageView. When the image had
        // to be fetched, marker.showInfoWindow() is called as well to draw the window again with
        // it; that redraw finds the image in the memory cache and stops there.
        requestBuilder.listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (dataSource != DataSource.MEMORY_CACHE)
                    marker.showInfoWindow();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        });

        requestBuilder.into(imageView);

        // A coming-soon merchant is faded and gets the COMING SOON label, even if it also has
        // double points.
        if (merchant.getComingSoon()) {
            infoWindowView.setAlpha(0.5f);
            doublePointsTextView.setText(buildComingSoonText());
        } else {
            infoWindowView.setAlpha(1.0f);
            doublePointsTextView.setText(buildDoublePointsText());
        }

        // The label shows if either flag is set; otherwise it is removed from the layout.
        doublePointsTextView.setVisibility(merchant.getDoublePoints() || merchant.getComingSoon() ? View.VISIBLE : View.GONE);

        titleTextView.setText(merchant.getName());
        addressTextView.setText(merchant.getAddress());

        // Runs on every draw, including the redraw the image listener triggers, so the camera is
        // animated again each time.
        moveCameraToMarker(marker);

        return infoWindowView;

    }

    /**
     * The map asks for contents only when getInfoWindow returns null, and getInfoWindow here
     * returns a view.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    // Centres the camera north of the marker by an offset that shrinks with the zoom level.
    private void moveCameraToMarker(Marker marker) {

        // The zoom is truncated, so the camera also snaps down to a whole level. At zoom 14.6 it
        // uses 14 and moves the centre 90 / 16384 ≈ 0.0055 degrees north; at zoom 0 the shift is
        // 90 degrees.
        int zoom = (int) map.getCameraPosition().zoom;

        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(
                new LatLng(marker.getPosition().latitude + 90 / Math.pow(2, zoom), marker.getPosition().longitude), zoom);

        map.animateCamera(center);

    }

    /**
     * Opens MerchantDetailsActivity with the tapped marker's merchant as the "merchant" extra.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

        Merchant merchant = merchantByMarker.get(marker);
        Intent intent = new Intent(getActivity(), MerchantDetailsActivity.class);
        intent.putExtra("merchant", merchant);
        startActivity(intent);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Besides forwarding to MapView, this stops location updates and releases the helper, so no
     * fixes arrive while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        LocationHelper.getInstance(getActivity()).stopLocationUpdates();
        LocationHelper.getInstance(getActivity()).release();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public static MerchantMapFragment newInstance() {

        Bundle args = new Bundle();

        MerchantMapFragment fragment = new MerchantMapFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showMerchants(List<Merchant> merchants) {

        // Cancels icon downloads still running for the previous result before its markers are
        // cleared.
        Ion.getDefault(getActivity()).cancelAll();
        // A new table makes loadMarkerIcon callbacks from older results see a mismatch and add
        // nothing.
        merchantByMarker = new HashMap<>();
        map.clear();
        for (Merchant merchant : merchants) {
            loadMarkerIcon(merchant);
        }

        // Hidden as soon as the icon loads start; the markers themselves appear one by one as each
        // icon arrives.
        progressBar.setVisibility(View.GONE);
    }

    private void loadMarkerIcon(Merchant merchant) {
        // A callback from an earlier result, cancelled or late, finds a newer table and adds nothing.
        HashMap<Marker, Merchant> table = merchantByMarker;
        // Loads the category icon as a bitmap from the application context. The callback's
        // exception is not read, so the pin is built with whatever resource Ion hands back.
        LoadBuilder requestBuilder = Ion.with(getActivity().getApplicationContext());
        requestBuilder.load(merchant.getCategoryIcon());
        ((Builders.Any.B)requestBuilder)
                .asBitmap().setCallback((exception, resource) -> {
                    if (table == merchantByMarker) createMarkerBitmap(resource, merchant);
                });
    }

    /**
     * Draws a pin layout into an off-screen bitmap: it fills in rating, icon and colour, measures
     * and lays out the view at its own size, then draws it on a canvas and hands the bitmap to
     * addMarker.
     */
    private void createMarkerBitmap(Bitmap iconBitmap, Merchant merchant) {

        View markerView = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(2131427534, null);

        TextView ratingView = markerView.findViewById(R.id.rate_text_view);
        // One decimal place, e.g. a rating of 4.27 becomes "4.3".
        ratingView.setText(String.format("%.01f", merchant.getRating()));

        ImageView iconView = markerView.findViewById(R.id.icon_view);
        // Without a category icon URL, the icon view keeps what the layout gives it.
        if (merchant.getCategoryIcon() != null) {
            iconView.setImageBitmap(iconBitmap);
        }

        TextView nameTextView = markerView.findViewById(R.id.name_view);

        ImageView backgroundImageView = markerView.findViewById(R.id.pin_image_view);
        StarImageView starImageView = markerView.findViewById(R.id.map_star_view);

        // Color.parseColor throws IllegalArgumentException for a string it can't parse. The pin's
        // background must be a GradientDrawable for the cast below.
        if (merchant.getColor() != null) {
            starImageView.setBorderColor(Color.parseColor(merchant.getColor()));
            ratingView.setTextColor(Color.parseColor(merchant.getColor()));
            nameTextView.setTextColor(Color.parseColor(merchant.getColor()));
            ((GradientDrawable) backgroundImageView.getBackground()).setColor(Color.parseColor(merchant.getColor()));
        }

        // The view has no parent, so it is measured unconstrained and laid out at the size it asks
        // for; the bitmap below takes that same size.
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        markerView.buildDrawingCache();

        Bitmap returnedBitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(),
                 Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = markerView.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        markerView.draw(canvas);

        addMarker(returnedBitmap, merchant);
    }

    /**
     * Places the pin at the merchant's coordinates and records it in the current table so the info
     * window and click handlers can find the merchant.
     */
    private void addMarker(Bitmap returnedBitmap, Merchant merchant) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(merchant.getLatitude(), merchant.getLongitude()));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(returnedBitmap));

        Marker marker = map.addMarker(markerOptions);

        merchantByMarker.put(marker, merchant);
    }

    @Override
    public void showCategories(List<Category> categories) {

        // The list is the presenter's own categories list, so the "All" entry with id 0 is added
        // there too and sits first in the dialog.
        categories.add(0, new Category(0, "All"));
        categoriesDialog = CategoriesFilterDialog.newInstance();
        categoriesDialog.setCategories(categories);

        // From here, typing triggers merchant loads through setupSearchListener.
        searchEditText.setEnabled(true);
        setupSearchListener();
    }

    /**
     * Bound to the toggle button: replaces this fragment in R.id.content with the merchant list.
     */
    public void submitClick() {

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, MerchantsListFragment.newInstance(), "");
        fragmentTransaction.commit();
    }

    public void filterButton() {

        // Opens the dialog only when categories have arrived, no dialog with this tag is already
        // showing, and bounds exist for onCategorySelected to query.
        if (categoriesDialog != null && getChildFragmentManager().findFragmentByTag("categoriesFilterDialog") == null && visibleBounds != null) {
            categoriesDialog.show(getChildFragmentManager(), "categoriesFilterDialog");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Sets this fragment as the info window adapter and click listener, and hides the compass
        // and toolbar.
        map = googleMap;
        map.setInfoWindowAdapter(this);
        map.setOnInfoWindowClickListener(this);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        // The map can't be moved by the user until onLocationChanged turns gestures back on.
        map.getUiSettings().setAllGesturesEnabled(false);

        MapsInitializer.initialize(getActivity());

        // Location fixes move the map, so they are asked for once the map is ready.
        LocationHelper.getInstance(getActivity()).setCallback(this);
    }

    @Override
    public void onLocationEnabledChanged(boolean isEnabled) {

        if (!isEnabled) {
            // Location being turned off leads to the same dialog as a location error.
            onLocationError(5);
        }
    }

    @Override
    public void onLocationError(int errorType) {

        // "Turn on" opens the system location settings; "No thanks" clicks the toggle button,
        // which runs submitClick and switches to the list.
        DialogInterface.OnClickListener turnOnClickListener = (dialogInterface, i) -> openLocationSettings();
        DialogInterface.OnClickListener noThanksClickListener = (dialogInterface, i) -> toggleFloatingActionButton.performClick();

        showMessageDialog(getString(R.string.location_update_failed),
                R.string.low_battery_1,
                turnOnClickListener,
                R.string.no_thanks_2,
                noThanksClickListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Registers the callback again after returning from the settings screen, whatever the
        // result code.
        if (requestCode == 20) {
            LocationHelper.getInstance(getActivity()).setCallback(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LocationHelper receives every permission result, whatever the request code.
        LocationHelper.getInstance(getActivity()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationChanged(Location location) {

        LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
        // Each fix turns gestures back on, animates to it at zoom 14 and reloads merchants for the
        // visible area.
        map.getUiSettings().setAllGesturesEnabled(true);

        CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(coordinate, 14);
        map.animateCamera(yourLocation);

        refreshMerchants();

        searchEditText.setEnabled(true);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.e("onLocationFailed", String.valueOf(provider));
    }

    private void setupSearchListener() {

        searchObservable = RxTextView.textChanges(searchEditText);
        // A query is sent only after 400 ms without further typing. RxBinding also emits the
        // current text on subscribe, so an empty search runs once as well.
        searchObservable.debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    searchText = charSequence;
                    // Before the first location fix there are no bounds, so the presenter receives
                    // nulls for all four corners.
                    if (visibleBounds != null) getPresenter().loadMerchants(searchText.toString(), visibleBounds.southwest.latitude,
                            visibleBounds.southwest.longitude, visibleBounds.northeast.latitude,
                            visibleBounds.northeast.longitude);
                    else getPresenter().loadMerchants(searchText.toString(), null, null, null, null);
                    // Hidden right after the request is issued, not when results arrive.
                    progressBar.setVisibility(View.GONE);
                });
    }

    @Override
    public void onCategorySelected(Category category) {

        filterByTextView.setText(buildFilterText(getString(R.string.filter_category, category.getTitle())));

        // The "All" entry added in showCategories has id 0, which becomes a null category id for
        // the presenter.
        String categoryId = category.getId() == 0 ? null : String.valueOf(category.getId());
        getPresenter().setCategoryId(categoryId);

        // Reads visibleBounds without a null check; filterButton opens the dialog only once it is
        // set.
        getPresenter().loadMerchants(searchText.toString(), visibleBounds.southwest.latitude, visibleBounds.southwest.longitude,
                visibleBounds.northeast.latitude, visibleBounds.northeast.longitude);
    }

    // Makes the text from index 11 to the end bold.
    private SpannableStringBuilder buildFilterText(String filterText) {

        spannableBuilder.clear();
        spannableBuilder.append(filterText);
        // filterText must be at least 11 characters long, or setSpan throws.
        spannableBuilder.setSpan(boldTypefaceSpan, 11, filterText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableBuilder;
    }

}
