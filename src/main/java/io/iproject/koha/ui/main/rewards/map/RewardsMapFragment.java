/*
 * Shows rewards as tappable markers on a Google map. onCreateView registers for location updates
 * and requests the map. onMapReady either loads rewards with no bounds, when location is off, or
 * leaves loading to onLocationChanged, which loads rewards inside the visible region. The
 * presenter answers through showRewards, which clears the map, starts a fresh markerRewards lookup
 * and loads one category icon per reward; each finished icon is drawn into a bitmap and added as a
 * marker. Tapping a marker builds a custom info window from that lookup, and tapping the window
 * opens the details screen. Since map is only set in onMapReady, loads and results that touch it
 * must come after the map is ready.
 */
package io.iproject.koha.ui.main.rewards.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.Ion;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.ShaderImageView;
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
import io.iproject.koha.callbacks.RewardsToggleCallback;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.rewarddetails.RewardDetailsActivity;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.LocationHelper;

import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class RewardsMapFragment extends BaseFragment<RewardsMapPresenter> implements
        RewardsMapView,
        OnMapReadyCallback,
        GoogleMap.InfoWindowAdapter,
        GoogleMap.OnInfoWindowClickListener, LocationHelper.LocationCallback {

    /**
     * Reused by every buildPointsLabel call: it is cleared and refilled each time, so the label it
     * returns changes on the next call.
     */
    private SpannableStringBuilder titleBuilder = new SpannableStringBuilder();

    MapView mapView;
    FloatingActionButton toggleFloatingActionButton;

    private GoogleMap map;
    /**
     * Stays null until updateFilter sets it, and is sent to the presenter as the search query.
     */
    private String filter = null;
    /**
     * Replaced by a new map on each showRewards, so it only holds markers from the latest result.
     * getInfoWindow and onInfoWindowClick look rewards up here.
     */
    private HashMap<Marker, Reward> markerRewards;
    /**
     * Null until loadRewards runs on the first location update. updateFilter uses it to choose
     * between a bounded and an unbounded request.
     */
    private LatLngBounds visibleBounds;
    private RewardsToggleCallback parentListener;
    /**
     * Created in onCreateView and applied to the number part of the points label.
     */
    private CalligraphyTypefaceSpan fontSpan;

    /**
     * Drops the current markers, reads the corners of the visible region and asks for rewards
     * inside that box. The box is sent as south-west latitude and longitude, then north-east
     * latitude and longitude.
     */
    private void loadRewards() {
        map.clear();
        visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;

        getPresenter().loadRewards(filter, CurrentUser.getInstance(getContext()).getUser().getRole(),
                CurrentUser.getInstance(getContext()).getUser().getLevel().getCurrent_points(),
                visibleBounds.southwest.latitude,
                visibleBounds.southwest.longitude,
                visibleBounds.northeast.latitude,
                visibleBounds.northeast.longitude);
    }

    public RewardsMapFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static RewardsMapFragment newInstance() {
        Bundle args = new Bundle();

        RewardsMapFragment fragment = new RewardsMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_rewards_map;
    }

    @Override
    public void initPresenter() {
        // The presenter gets an API client built from the host activity.
        setPresenter(new RewardsMapPresenter(ApiClient.createApi(this.getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The helper is set up here and released in onStop, so location callbacks only arrive between
        // those two calls.
        LocationHelper.initialize(this.getActivity());
        LocationHelper.getInstance(this.getActivity()).setCallback(this);

        // The saved state bundle goes to the map view before the map is requested. onSaveInstanceState hands the map
        // view its outgoing state.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // The presenter reads categories from these preferences to colour rewards, so they are
        // loaded here, before any map load can start.
        getPresenter().setCategories(AppPreferences.getInstance(this.getContext()));

        // The bold font is loaded once from assets, and its span is reused for every points label.
        fontSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(this.getActivity().getAssets(), "fonts/SF-UI-Display-Bold.otf"));

        return getView();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker must come from the current markerRewards; a marker from an older result has
        // no entry here.
        Reward currentReward = markerRewards.get(marker);

        LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view is returned whole as the info window, so the map draws this layout
        // instead of its default frame.
        View markerView = inflater.inflate(R.layout.marker_info_view, null);

        // get inflated view elements
        ImageView imageView = markerView.findViewById(R.id.iconImageView);
        TextView pointsTextView = markerView.findViewById(R.id.pointsTextView);
        TextView textView = markerView.findViewById(R.id.nameTextView);
        TextView merchantTextView = markerView.findViewById(R.id.merchantTextView);

        // The reward image is fetched asynchronously with Glide, with cross-fade and automatic
        // disk caching, into the window's icon view.
        RequestBuilder<Bitmap> imageRequest = Glide.with(this.getActivity().getApplicationContext()).asBitmap();
        imageRequest.load(currentReward.getImageUrl());
        imageRequest.transition(BitmapTransitionOptions.withCrossFade());
        imageRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC));
        imageRequest.into(imageView);

        // set points label
        pointsTextView.setText(buildPointsLabel(String.valueOf(currentReward.getPoints()), getString(R.string.coins)));

        textView.setText(currentReward.getName());
        merchantTextView.setText(currentReward.getMerchantName());

        // The camera moves each time the map asks for this window.
        this.zoomToMarker(marker);

        // set content to marker view
        return markerView;
    }

    @Override
    public void onLocationError(int errorCode) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // This fragment supplies both the info window view and the click handling for it.
        this.map.setInfoWindowAdapter(this);
        this.map.setOnInfoWindowClickListener(this);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(false);

        // MapsInitializer is set up before loading rewards, which leads to BitmapDescriptorFactory
        // calls when the markers are built.
        MapsInitializer.initialize(this.getActivity());
        // With location off, no onLocationChanged call will start a load, so rewards are requested
        // here without bounds by passing four nulls. With location on, the first load waits for a
        // location update.
        if (!LocationHelper.getInstance(getActivity()).isLocationEnabled()) {
            getPresenter().loadRewards(this.filter, CurrentUser.getInstance(this.getContext()).getUser().getRole(),
                    CurrentUser.getInstance(getContext()).getUser().getLevel().getCurrent_points(),
                    null, null, null, null);
        }
    }

    @Override
    public void onLocationEnabledChanged(boolean enabled) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Reward reward = markerRewards.get(marker);

        // Only rewards the presenter marked as redeemable open the details screen; tapping other
        // windows does nothing.
        if (reward.isCanRedeem()) {
            Intent intent = new Intent(this.getActivity(), RewardDetailsActivity.class);
            intent.putExtra("reward", reward);
            this.startActivity(intent);
        }

    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null here, so the view from getInfoWindow is the one the map draws.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the parent is not a RewardsToggleCallback, the cast fails and is logged, parentListener
        // stays null, and submitClick only logs.
        setParentListener(this.getParentFragment());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle that onCreateView later passes
        // back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        parentListener = null;
    }

    @Override
    public void showRewards(List<Reward> rewards) {

        // The new map object changes identity, so icon callbacks started for an earlier result no
        // longer match it and add nothing.
        markerRewards = new HashMap<>();

        map.clear();

        //create new marker
        for (Reward reward : rewards) {
            // Markers appear one at a time as each icon load completes, so their order follows
            // load completion, not list order.
            loadCategoryIcon(reward);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void addRewardMarker(Bitmap icon, Reward reward) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(reward.getLat(), reward.getLng()));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));

        Marker marker = map.addMarker(markerOptions);
        // The marker returned by the map is the key that later info window lookups use.
        markerRewards.put(marker, reward);

    }

    private void loadCategoryIcon(Reward reward) {
        // A callback from an earlier load finds a newer lookup and adds no marker to the cleared map.
        HashMap<Marker, Reward> lookup = markerRewards;
        LoadBuilder requestBuilder = Ion.with(getActivity().getApplicationContext());
        // A reward with no matching category still goes through this load; renderMarkerIcon then
        // skips setting the image.
        requestBuilder.load(reward.getCategoryIcon());
        ((Builders.Any.B) requestBuilder).asBitmap().setCallback((error, bitmap) -> {
            if (lookup == markerRewards) renderMarkerIcon(bitmap, reward);
        });
    }

    private SpannableStringBuilder buildPointsLabel(String label, String labelSecond) {

        String secondaryLabel;
        // The role decides the unit word, for example "kid" gives COINS and any other role gives
        // POINTS.
        if (CurrentUser.getInstance(getContext()).getUser().getRole().equals("kid")) {
            secondaryLabel = "COINS";
        } else {
            secondaryLabel = "POINTS";
        }

        titleBuilder.clear();
        titleBuilder.append(label);
        titleBuilder.append("\n" + secondaryLabel);

        // The label "120" with "POINTS" gives "120\nPOINTS" of length 10. The font span covers
        // positions 0 to 3.
        titleBuilder.setSpan(fontSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 0.7 size span runs from 3 to 3 + 6 + 1 = 10, covering the line break and the unit
        // word.
        titleBuilder.setSpan(new RelativeSizeSpan(0.7f), label.length(), label.length() + secondaryLabel.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return titleBuilder;
    }

    private void renderMarkerIcon(Bitmap iconBitmap, Reward reward) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markerView = inflater.inflate(R.layout.custom_marker_layout, null);

        TextView textView = markerView.findViewById(R.id.textView);
        textView.setText(String.valueOf(reward.getPoints()));

        ImageView iconImageView = markerView.findViewById(R.id.imageView);
        // Without a category icon URL, the image view keeps whatever the layout gives it.
        if (reward.getCategoryIcon() != null) {
            iconImageView.setImageBitmap(iconBitmap);
        }

        TextView pointsLabel = markerView.findViewById(R.id.pointsLabel);
        ImageView marker = markerView.findViewById(R.id.marker);
        ShaderImageView starImageView = (StarImageView) markerView.findViewById(R.id.starImageView);

        // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB", or it
        // throws. The same colour is used for the star border, both texts and the marker
        // background.
        if (reward.getColor() != null) {
            starImageView.setBorderColor(Color.parseColor(reward.getColor()));
            textView.setTextColor(Color.parseColor(reward.getColor()));
            pointsLabel.setTextColor(Color.parseColor(reward.getColor()));
            ((GradientDrawable) marker.getBackground()).setColor(Color.parseColor(reward.getColor()));
        }

        // The view is never attached to a window, so it is measured with no limits to its wanted
        // size and laid out at the origin before it can be drawn.
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        markerView.buildDrawingCache();

        // The bitmap matches the measured size, so the whole laid-out view fits in the marker
        // icon.
        Bitmap returnedBitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = markerView.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        // The drawn view becomes the marker image; after this the view is not kept.
        markerView.draw(canvas);

        addRewardMarker(returnedBitmap, reward);
    }


    private void setParentListener(Fragment parentFragment) {
        try {
            parentListener = (RewardsToggleCallback) parentFragment;
        } catch (Exception e) {
            // A ClassCastException from a parent of another type ends up here; a null parent casts
            // without error.
            Log.e("error", e.toString());
        }
    }

    /**
     * Moves the camera to 90 / 2^zoom degrees of latitude north of marker.getPosition() and keeps the zoom.
     * The zoom is truncated first: 14.7 becomes 14, which gives about 0.0055 degrees.
     */
    private void zoomToMarker(Marker marker) {
        int currentZoom = (int) map.getCameraPosition().zoom;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
                marker.getPosition().latitude + (90 / Math.pow(2, currentZoom)),
                marker.getPosition().longitude), currentZoom);
        map.animateCamera(cameraUpdate);
    }

    /**
     * Called from the floating button's click handler set up in the view binding; it asks the
     * parent to switch to the list.
     */
    public void submitClick() {
        try {
            parentListener.onShowList();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Stores the filter and reloads, with the last visible bounds if a location-driven load has
     * happened, and with no bounds otherwise. The map is cleared only when the result reaches
     * showRewards.
     */
    public void updateFilter(String filter) {
        this.filter = filter;
        if (visibleBounds != null) {
            getPresenter().loadRewards(this.filter, CurrentUser.getInstance(getContext()).getUser().getRole(),
                    CurrentUser.getInstance(getContext()).getUser().getLevel().getCurrent_points(),
                    visibleBounds.southwest.latitude,
                    visibleBounds.southwest.longitude,
                    visibleBounds.northeast.latitude,
                    visibleBounds.northeast.longitude);
        } else {
            getPresenter().loadRewards(this.filter, CurrentUser.getInstance(getContext()).getUser().getRole(),
                    CurrentUser.getInstance(getContext()).getUser().getLevel().getCurrent_points(),
                    null, null, null, null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs each lifecycle call forwarded from the fragment in order to draw and
        // update.
        mapView.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onLocationChanged(Location location) {
        LatLng userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // An update that arrives before onMapReady is dropped, and loading waits for the next
        // update.
        if (map != null) {
            // The camera centres on the user at zoom level 14 before the rewards in view are
            // requested.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 14));

            loadRewards();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        // Location updates stop here and the helper is released, to match the setup done in
        // onCreateView.
        LocationHelper.getInstance(getActivity()).stopLocationUpdates();
        LocationHelper.getInstance(getActivity()).release();
    }
}
