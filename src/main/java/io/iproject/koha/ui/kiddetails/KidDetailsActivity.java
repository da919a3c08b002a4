/*
 * Shows one kid's activities in two tabs and turns menu, dialog and EventBus actions into add,
 * update, delete and day requests. The kid id comes from the "kid" intent extra and is attached to
 * each activity request. The first response builds the tab adapter in showActivities. Later
 * responses only refresh the two existing fragments, so refreshActivities depends on
 * showActivities having run first. EventBus delivers to this screen only between onResume and
 * onPause. The selected tab sets weekFilter, which add requests carry.
 */
package io.iproject.koha.ui.kiddetails;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.callbacks.ActivityDialogListener;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.relations.activities.Activities;
import io.iproject.koha.data.model.relations.activities.ActivityRequest;
import io.iproject.koha.data.model.relations.activities.DayRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.kiddetails.weekdetails.KidWeekDetailsFragment;
import io.iproject.koha.utils.TabPagerAdapter;
import io.iproject.koha.views.dialogs.AddActivityDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.iproject.koha.R;

public class KidDetailsActivity extends BaseActivity<KidDetailsPresenter> implements
        KidDetailsView, ActivityDialogListener, TabLayout.OnTabSelectedListener {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    private TabPagerAdapter tabAdapter;
    /**
     * Starts as "this", which matches the first tab.
     */
    private String weekFilter = "this";
    /**
     * Falls back to 0 when the intent has no "kid" extra.
     */
    private int kidId;

    @Override
    public int getLayout() {
        if (CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            setTheme(2131820553);
        }
        return 2131427358;
    }

    @Override
    public void initPresenter() {
        setPresenter(new KidDetailsPresenter(ApiClient.createApi(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        showBackButton();
        setActivityTitle(getIntent().getStringExtra("name"));
        kidId = getIntent().getIntExtra("kid", 0);
        // The load starts before the tabs are styled. Its result arrives later in showActivities.
        getPresenter().loadActivities(kidId);

        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, 2131034300),
                ContextCompat.getColor(this, 2131034299));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(2131099895));
        // Lets onTabSelected track the week that newly added activities go to.
        tabLayout.setOnTabSelectedListener(this);

        // Below Lollipop, the back arrow is tinted by hand with a color filter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(
                    getResources().getColor(2131034332), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        initViews();
    }

    private void initViews() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131492864, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getPresenter().detachView();
    }

    @Subscribe
    public void onEvent(Integer activityId) {
        ActivityRequest request = new ActivityRequest();
        request.setAction("delete");
        request.setId(String.valueOf(activityId));
        request.setKid_id(String.valueOf(kidId));

        getPresenter().sendActivityRequest(request);
    }

    @Subscribe
    public void onEvent(ActivityPayload event) {
        if (event.getTitle() != null) {
            AddActivityDialog
                    .newInstance(event.getTitle(), event.getId()).show(getSupportFragmentManager(), "AddActivityDialog");
        }
    }

    /**
     * Forwarded unchanged. The presenter posts the server's status back on the bus.
     */
    @Subscribe public void onEvent(DayRequest dayRequest) {
        getPresenter().sendDayRequest(dayRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Opens the dialog empty (null title, id 0) so that a new activity can be added.
            case 2131230738:
                AddActivityDialog.newInstance(null, 0).show(getSupportFragmentManager(), "AddActivityDialog");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so events posted while the screen is paused are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showActivities(Activities activities) {
        // Hides the view with this id and reveals the tabs once the first list arrives.
        findViewById(2131231072).setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        // Tab 0 gets newInstance(true, ...) and tab 1 gets newInstance(false, ...), both built
        // from the same Activities. onTabSelected relies on this order when it maps position 0 to
        // "this".
        tabAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        tabAdapter
                .addFragmentWithTitle(KidWeekDetailsFragment.newInstance(true, activities, kidId),
                        getString(2131755205));
        tabAdapter.addFragmentWithTitle(
                KidWeekDetailsFragment.newInstance(false, activities, kidId),
                getString(2131755204));
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Positions 0 and 1 are the two fragments added in showActivities. Both receive the same
     * updated object.
     */
    @Override public void refreshActivities(Activities activities) {
        ((KidWeekDetailsFragment) tabAdapter.getItem(0)).updateActivities(activities);
        ((KidWeekDetailsFragment) tabAdapter.getItem(1)).updateActivities(activities);
    }

    /**
     * Carries weekFilter so the new activity lands in the selected week. For example, after tab 1
     * is chosen it sends "next".
     */
    @Override public void addActivity(String activityName) {
        getPresenter().sendActivityRequest(
                new ActivityRequest("add", activityName, String.valueOf(kidId), weekFilter));
    }

    @Override
    public void updateActivity(String activityTitle, int activityId) {
        ActivityRequest request = new ActivityRequest();
        request.setAction("update");
        request.setId(String.valueOf(activityId));
        request.setKid_id(String.valueOf(kidId));
        request.setTitle(activityTitle);

        getPresenter().sendActivityRequest(request);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 maps to "this", and any other position maps to "next".
        weekFilter = tab.getPosition() == 0 ? "this" : "next";
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
