/*
 * Screen for one school: it reads the school id and name from the launching intent, asks
 * SchoolDetailsPresenter to load details, then fills three tabs and shows a static map with a
 * marker at the contact address. The MapView's lifecycle calls are forwarded from the activity's
 * own lifecycle. From onCreate until onDestroy the activity is registered on EventBus, so
 * SupportSchoolRequest events are sent to the server through the presenter, and success is
 * broadcast back on the bus. showSchoolDetails stores the details before asking for the map,
 * because onMapReady reads them.
 */
package io.iproject.koha.ui.schooldetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.schooldetails.SchoolDetails;
import io.iproject.koha.data.model.schooldetails.SupportSchoolRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.schooldetails.contact.ContactSchoolFragment;
import io.iproject.koha.ui.schooldetails.fundraising.FundRaisingSchoolFragment;
import io.iproject.koha.ui.schooldetails.leaderboard.LeaderBoardSchoolFragment;
import io.iproject.koha.utils.TabPagerAdapter;
import io.iproject.koha.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

import io.iproject.koha.R;

public class SchoolDetailsActivity extends BaseActivity<SchoolDetailsPresenter> implements SchoolDetailsView, OnMapReadyCallback {
    /**
     * The view fields have package access so SchoolDetailsActivity_ViewBinding can assign them,
     * and its unbind sets them back to null.
     */
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    MapView mapView;
    TextView titleTextView;
    TextView title2TextView;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Taken from the "id" intent extra, 0 when absent; also used to load the details, to build the
     * fundraising tab and as the event posted on support success.
     */
    private int schoolId;
    private String schoolName;

    private TabPagerAdapter pagerAdapter;
    private GoogleMap googleMap;
    /**
     * Set by showSchoolDetails before getMapAsync, since onMapReady reads the contact address from
     * it.
     */
    private SchoolDetails schoolDetails;

    @Override
    public int getLayout() {
        // Only a role equal to "kid" switches theme; Android applies a theme only to views
        // inflated after setTheme, so it is set here along with the layout id.
        if (CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            setTheme(2131820553);
        }
        return 2131427367;
    }

    @Override
    public void initPresenter() {
        setPresenter(new SchoolDetailsPresenter(ApiClient.createApi(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        showBackButton();
        setTitle("");
        mapView.onCreate(savedInstanceState);
        // A missing extra gives 0, and that 0 is still sent to loadSchoolDetails.
        schoolId = getIntent().getIntExtra("id", 0);
        schoolName = getIntent().getStringExtra("name");
        // The title comes from the intent so it shows before the details arrive; showSchoolDetails
        // sets it again.
        collapsingToolbarLayout.setTitle(schoolName);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(android.R.style.TextAppearance_DeviceDefault_Widget_ActionBar_Title);

        // Adds twice the status bar height to the text view's height, e.g. 100 px plus 2 × 24 px
        // gives 148 px.
        title2TextView.getLayoutParams().height = title2TextView.getLayoutParams().height + UiUtils.getStatusBarHeight(getResources()) * 2;
        // The collapsing header takes a third of the screen height, e.g. 1920 px gives 640 px.
        collapsingToolbarLayout.getLayoutParams().height = UiUtils.getScreenHeight(getWindowManager()) / 3;
        getPresenter().loadSchoolDetails(schoolId);
        // Passing null applies the current theme's primary color, which is the kid theme's color
        // when that was set.
        applyThemeColor(null);
        // Registration lasts until onDestroy, and onEvent receives support requests during that
        // time.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads colorPrimary from the current theme and replaces it with the parsed color string when
     * one is given; Color.parseColor throws IllegalArgumentException on a format it does not
     * recognise. The result colors the tab strip, the status bar and both scrims.
     */
    private void applyThemeColor(String color) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true so typedValue.data holds the final color rather than a reference to
        // it.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int colorPrimary = typedValue.data;

        if (color != null) {
            colorPrimary = Color.parseColor(color);
        }
        tabLayout.setBackgroundColor(colorPrimary);
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbarLayout, toolbar, colorPrimary);

        collapsingToolbarLayout.setContentScrimColor(colorPrimary);
        collapsingToolbarLayout.setStatusBarScrimColor(colorPrimary);
    }

    @Override
    public void onDestroy() {
        // MapView needs the activity's lifecycle forwarded; any exception it throws here is
        // ignored so the activity still gets destroyed.
        try {
            mapView.onDestroy();
        } catch (Exception e) {

        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pagerAdapter != null) {
            try {
                // pagerAdapter is null if the details never loaded; errors from clearing are
                // logged as the exception serialized to JSON.
                pagerAdapter.clear();
            } catch (Exception e) {
                Log.e("Exception", new Gson().toJson(e));
            }
        }
    }

    @Override
    public void onPause() {
        try {
            // Forwards the pause to MapView, ignoring any exception it throws.
            mapView.onPause();
        } catch (Exception e) {

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            // Forwards the resume to MapView, ignoring any exception it throws.
            mapView.onResume();
        } catch (Exception e) {

        }
        super.onResume();
    }

    @Override
    public void showSchoolDetails(SchoolDetails data) {
        this.schoolDetails = data;
        mapView.setVisibility(View.VISIBLE);
        // onMapReady is called on this activity once the map is ready, and by then schoolDetails
        // is already set.
        mapView.getMapAsync(this);
        collapsingToolbarLayout.setTitle(schoolName);
        titleTextView.setText(schoolName);
        // Hides the view with this id once the details are in.
        findViewById(2131231073).setVisibility(View.GONE);
        // A new adapter is built on each call, with tabs in the order fundraising, leaderboard,
        // contact.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addFragmentWithTitleResId(FundRaisingSchoolFragment.newInstance(data, schoolId), 2131755182);
        pagerAdapter.addFragmentWithTitleResId(LeaderBoardSchoolFragment.newInstance(data), 2131755218);
        pagerAdapter.addFragmentWithTitleResId(ContactSchoolFragment.newInstance(data), 2131755138);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, 2131034300), ContextCompat.getColor(this, 2131034299));

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(2131099895));
    }

    @Override
    public void notifySupportSent(String message) {
        // Posts two events, the school id as an Integer and then Boolean true; the message
        // argument is not used.
        EventBus.getDefault().post(schoolId);
        EventBus.getDefault().post(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The marker and camera move happen only when contact is present; otherwise the map keeps
        // its default position.
        if (schoolDetails.getContact() != null) {
            LatLng latLng = new LatLng(schoolDetails.getContact().getAddress().getLatitude(), schoolDetails.getContact().getAddress().getLongitude());
            this.googleMap.addMarker(new MarkerOptions().position(latLng).title(schoolName).icon(BitmapDescriptorFactory.fromResource(2131165465)));
            // Centers on the marker at zoom level 15.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
        }
        // All gestures are turned off whether or not a marker was added, so the map cannot be
        // moved.
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);
    }

    /**
     * EventBus calls this for each posted SupportSchoolRequest while the activity is registered,
     * and the request goes straight to the presenter.
     */
    @Subscribe
    public void onEvent(SupportSchoolRequest request) {
        getPresenter().sendSupportRequest(request);
    }
}
