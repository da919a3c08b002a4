/*
 * Runs a full-screen tour of TourSliderFragment pages and, when it ends, opens the dashboard as a
 * fresh task. onCreate reads the "transactions" extra to pick the onboarding list with a back
 * button, or the general list. It then shows a progress bar in place of the pager and indicator,
 * and loadTourDataDelayed builds the tour 500 ms later. setupTour computes skipThreshold, attaches
 * the adapter and updates the indicator and button label on each page selection.
 */
package io.iproject.koha.ui.tour;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.tour.TourObject;
import io.iproject.koha.keys.PermissionType;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.utils.LocationHelper;
import io.iproject.koha.utils.MenuDataProvider;
import io.iproject.koha.views.TourIndicator;

import java.util.List;

public class TourActivity extends BaseActivity implements TourSliderFragment.OnTourActionListener {

    Toolbar toolbar;
    ViewPager mPager;
    TourIndicator tourIndicator;
    ProgressBar progressBar;
    TextView skipButton;

    /**
     * Holds the index of the first item with a non-NONE action. It stays 10 if no item has one.
     */
    private int skipThreshold = 10;

    private boolean transactionMode = false;


    /**
     * new Handler() binds to the looper of the calling thread, here the main thread from onCreate,
     * so setupTour changes views on the UI thread.
     */
    private void loadTourDataDelayed() {
        new Handler().postDelayed(() -> setupTour(transactionMode ? MenuDataProvider.getOnboardingTourItems() : MenuDataProvider.getTourItems()), 500);
    }


    private void updateSkipButton(int position) {
        if (position < skipThreshold) {
            // In transaction mode, skip asks for page getCount, which ViewPager clamps to the last
            // page. Pressed on the last page, skip finishes the activity. Example with 5 pages:
            // from page 1 it moves to page 4, and from page 4 it closes.
            if (transactionMode) {
                skipButton.setText(R.string.skip);
                skipButton.setOnClickListener(view -> {
                    if ((mPager.getCurrentItem() + 1) < mPager.getAdapter().getCount()) {
                        mPager.setCurrentItem(mPager.getAdapter().getCount(), true);
                    } else {
                        finish();
                    }
                });
            } else {
                skipButton.setText(R.string.skip);
                // Outside transaction mode, skip jumps straight to the first action page.
                skipButton.setOnClickListener(view -> mPager.setCurrentItem(skipThreshold, true));
            }

        } else {
            skipButton.setText(R.string.action_next_steps);
            skipButton.setOnClickListener(view -> onActionConfirmed());
            // On the last page the label changes to done. The listener still calls
            // onActionConfirmed, which then opens the dashboard.
            if ((mPager.getCurrentItem() + 1) >= mPager.getAdapter().getCount()) {

                skipButton.setText(R.string.action_done);
            }
        }
    }

    private void setupTour(List<TourObject> data) {
        tourIndicator.setIndicatorsSize(data.size());
        tourIndicator.setTourIndicatorCallbacks(position -> {
            if (position >= 0) {
                // The indicator reports zero-based positions while setPosition is one-based.
                // Negative positions are ignored.
                tourIndicator.setPosition(position + 1);
                mPager.setCurrentItem(position);
            }
        });
        tourIndicator.setPosition(1);
        tourIndicator.setVisibility(View.VISIBLE);

        //look for first tour object that has action
        for (int i = 0; i < data.size(); i++) {
            // Only the first matching item sets the threshold, because the loop breaks there.
            if (data.get(i).getTourAction() != PermissionType.NONE) {
                skipThreshold = i;
                break;
            }
        }
        TourActivityPagerAdapter adapter = new TourActivityPagerAdapter(data, getSupportFragmentManager());
        mPager.setAdapter(adapter);
        // Page 0 is the starting page, so the button is set up for it before any page change. It
        // reads the page count, so the adapter is set first.
        updateSkipButton(0);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tourIndicator.setPosition((position + 1));
                updateSkipButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This undoes the loading state set in onCreate, once the adapter is in place.
        progressBar.setVisibility(View.GONE);
        mPager.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tour;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode defaults to false when the starting intent carries no "transactions" extra.
        transactionMode = getIntent().getBooleanExtra("transactions", false);
        setSupportActionBar(toolbar);
        if (transactionMode) {
            setActivityTitle(R.string.title_help);
            showBackButton();
        } else {
            setActivityTitle(R.string.ac_tour_name);
        }
        // INVISIBLE, not GONE, keeps the layout space of these views while the data loads.
        tourIndicator.setVisibility(View.INVISIBLE);
        mPager.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadTourDataDelayed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationHelper.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActionConfirmed() {
        // Example with 5 pages: confirming on page 3 moves to page 4. Confirming on page 4 gives
        // next 5, which is at least 5, so the dashboard opens.
        int next = mPager.getCurrentItem() + 1;

        if (next >= mPager.getAdapter().getCount()) {
            Intent intent = new Intent(this, MainDashboardActivity.class);
            // NEW_TASK with CLEAR_TASK removes this activity and everything below it from the
            // task, so Back from the dashboard does not return to the tour.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            mPager.setCurrentItem(next, true);
        }
    }


    public class TourActivityPagerAdapter extends FragmentStatePagerAdapter {

        private List<TourObject> tourObjects;

        public TourActivityPagerAdapter(List<TourObject> tourObjects, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.tourObjects = tourObjects;
        }

        @Override
        public int getCount() {
            return this.tourObjects.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Page 0 gets the options variant only if it is a how-it-works item. Page 2 gets the
            // image variant only if it is a transactions item. All other pages use the plain
            // factory.
            if (position == 0 && tourObjects.get(position).isHowItWorks()) {
                return TourSliderFragment.newInstanceWithOptions(tourObjects.get(position), false, true);
            } else if (position == 2 && tourObjects.get(position).isTransactions()) {
                return TourSliderFragment.newInstanceWithImage(tourObjects.get(position), true);
            } else
                return TourSliderFragment.newInstance(tourObjects.get(position));
        }
    }

}
