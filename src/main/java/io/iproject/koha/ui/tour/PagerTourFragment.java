/*
 * Shows one tour as a nested ViewPager of TourSliderFragment pages, with a TourIndicator and a
 * skip/continue button. The mode comes from the "transaction" argument set by newInstance: true
 * loads the onboarding items and false loads the general tour items. setupTour sizes the
 * indicator, computes skipThreshold, attaches the adapter and keeps the indicator and button in
 * step with each selected page.
 */
package io.iproject.koha.ui.tour;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.tour.TourObject;
import io.iproject.koha.keys.PermissionType;
import io.iproject.koha.utils.LocationHelper;
import io.iproject.koha.utils.MenuDataProvider;
import io.iproject.koha.views.TourIndicator;

import java.util.List;

public class PagerTourFragment extends BaseFragment implements TourSliderFragment.OnTourActionListener {

    ViewPager mPager;

    TourIndicator tourIndicator;

    TextView skipButton;

    private boolean transactionMode;

    /**
     * Holds the index of the first item whose action is not NONE. It stays 10 when no item
     * qualifies, so skip then targets page 10, and ViewPager clamps that to the last page on a
     * shorter list.
     */
    private int skipThreshold = 10;

    private void loadTourData() {
        setupTour(transactionMode ? MenuDataProvider.getOnboardingTourItems() : MenuDataProvider.getTourItems());
    }

    /**
     * Example: if the first action item is at index 3, positions 0 to 2 show skip and jump to page
     * 3. Position 3 and later show continue, which calls onActionConfirmed.
     */
    private void updateSkipButton(int position) {
        View.OnClickListener listener;
        if (position < skipThreshold) {
            skipButton.setText(R.string.skip);
            listener = view -> mPager.setCurrentItem(skipThreshold, true);
        } else {
            skipButton.setText(R.string.action_continue);
            listener = view -> onActionConfirmed();
        }
        skipButton.setOnClickListener(listener);
    }


    public static PagerTourFragment newInstance(boolean isTransactionType) {
        PagerTourFragment fragment = new PagerTourFragment();
        Bundle args = new Bundle();
        args.putBoolean("transaction", isTransactionType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTour(List<TourObject> data) {
        tourIndicator.setIndicatorsSize(data.size());
        tourIndicator.setTourIndicatorCallbacks(position -> {
            // The indicator reports zero-based positions while setPosition is one-based, hence the
            // +1. Negative positions are ignored.
            if (position >= 0) {
                tourIndicator.setPosition(position + 1);
                mPager.setCurrentItem(position);
            }
        });
        tourIndicator.setPosition(1);
        //look for first tour object that has action
        for (int i = 0; i < data.size(); i++) {
            // Only the first matching item sets the threshold, because the loop breaks there.
            if (data.get(i).getTourAction() != PermissionType.NONE) {
                skipThreshold = i;
                break;
            }
        }
        // This sets the button for the starting page, since no page change event arrives for page
        // 0.
        updateSkipButton(0);
        // The child fragment manager is used because the pages are nested inside this fragment.
        PagerTourFragmentAdapter adapter = new PagerTourFragmentAdapter(data, getChildFragmentManager());
        mPager.setAdapter(adapter);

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
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_tour_slider;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This assumes the arguments bundle exists, which is true when the fragment was built by
        // newInstance.
        transactionMode = getArguments().getBoolean("transaction");
        loadTourData();
        //hide skip button
        skipButton.setVisibility(View.GONE);
        // Returns the view the base class inflated in super.onCreateView. The skip button is
        // hidden after loadTourData has already set its text and listener.
        return getView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the LocationHelper instance for the host activity.
        LocationHelper.getInstance(getActivity()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActionConfirmed() {
        int next = mPager.getCurrentItem() + 1;
        if (next < mPager.getAdapter().getCount()) {
            mPager.setCurrentItem(next, true);
        }
    }

    public class PagerTourFragmentAdapter extends FragmentStatePagerAdapter {

        private List<TourObject> tourObjects;

        public PagerTourFragmentAdapter(List<TourObject> tourObjects, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.tourObjects = tourObjects;
        }

        @Override
        public int getCount() {
            return this.tourObjects.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only index 2 can use the image variant, and only when that item is a transactions
            // item. Every other page uses the plain factory.
            if (position == 2 && tourObjects.get(position).isTransactions()) {
                return TourSliderFragment.newInstanceWithImage(tourObjects.get(position), true);
            } else {
                return TourSliderFragment.newInstance(tourObjects.get(position));
            }
        }
    }
}
