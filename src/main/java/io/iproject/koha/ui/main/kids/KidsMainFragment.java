/*
 * Hosts the kids tab: users with kids see the relation list loaded through KidsPresenter, and
 * others see a swipeable tour unless they already finished it. The presenter calls showKids or
 * showEmpty with the result of loadKids, or of an approve or reject sent through onActionRequest.
 * The fragment registers with EventBus in onStop and unregisters in onResume. So a success message
 * posted while it is stopped marks the list for reload on return. Reaching the last tour page, by
 * swipe or by onActionConfirmed, stores SWIPE_KID_TOUR so the tour is skipped next time.
 */
package io.iproject.koha.ui.main.kids;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.callbacks.ActionRequestCallback;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.relations.ActionRequest;
import io.iproject.koha.data.model.relations.Relations;
import io.iproject.koha.data.model.tour.TourObject;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PermissionType;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.tour.TourSliderFragment;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.MenuDataProvider;
import io.iproject.koha.views.TourIndicator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KidsMainFragment extends BaseFragment<KidsPresenter>
        implements KidsMvpView, ActionRequestCallback, TourSliderFragment.OnTourActionListener {

    SuperRecyclerView kidsRecyclerView;
    Button buttonRewardsCenter;
    RelativeLayout layout_tour;

    ViewPager viewPager;

    TourIndicator tourIndicator;

    /**
     * Set by onEvent and consumed by onResume.
     */
    private boolean shouldRefresh = false;

    public static KidsMainFragment newInstance() {
        KidsMainFragment fragment = new KidsMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Indicator positions are 1-based while pager pages are 0-based, hence the plus one on each
     * sync. For example, a tap reported as index 2 moves the indicator to 3 and the pager to page
     * 2; a negative index is ignored.
     */
    private void setupTour(List<TourObject> tourObjects) {

        tourIndicator.setIndicatorsSize(tourObjects.size());
        tourIndicator.setTourIndicatorCallbacks(position -> {
            if (position >= 0) {
                tourIndicator.setPosition(position + 1);
                viewPager.setCurrentItem(position);
            }
        });

        tourIndicator.setPosition(1);
        tourIndicator.setVisibility(View.VISIBLE);

        // Looks for the first tour item with an action; the index is not used afterwards.
        for (int i = 0; i < tourObjects.size(); i++) {
            if (tourObjects.get(i).getTourAction() != PermissionType.NONE) {
                break;
            }
        }

        KidsTourPagerAdapter adapter = new KidsTourPagerAdapter(tourObjects, getChildFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tourIndicator.setPosition(position + 1);
                // With three pages, selecting page 2 gives 3 >= 3, so the tour is stored as seen
                // as soon as the last page shows.
                if (position + 1 >= viewPager.getAdapter().getCount()) {
                    AppPreferences.getInstance(getActivity()).putBoolean(PreferenceKey.SWIPE_KID_TOUR, true);
                }
            }
        });
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_kids_main;
    }

    @Override
    public void initPresenter() {
        // The API is built from the activity, so the fragment must be attached when this runs.
        setPresenter(new KidsPresenter(ApiClient.createApi(getActivity())));
    }


    public void rewardsCenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound view fields are used right below, so the base call must run first.
        super.onCreateView(inflater, container, savedInstanceState);

        // The list loads only for users flagged as having kids. Others lose the rewards button
        // and, unless the tour was completed, get the tour built from the short tour items.
        if (CurrentUser.getInstance(getContext()).getUser().getHas_kids()) {
            layout_tour.setVisibility(View.GONE);
            kidsRecyclerView.showProgress();
            kidsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            getPresenter().loadKids();
        } else {
            buttonRewardsCenter.setVisibility(View.GONE);
            kidsRecyclerView.hideProgress();

            boolean kidTourSeen = AppPreferences.getInstance(getActivity()).getBoolean(PreferenceKey.SWIPE_KID_TOUR, false);
            if (kidTourSeen) {
                viewPager.setVisibility(View.GONE);
                tourIndicator.setVisibility(View.GONE);
            } else {
                setupTour(MenuDataProvider.getShortTourItems());
            }
        }
        return getView();
    }

    @Override
    public void onActionRequest(ActionRequest actionRequest) {
        // The spinner stays until the reply arrives, because sendAction answers with the updated
        // relation list rather than a plain status.
        kidsRecyclerView.showProgress();
        getPresenter().sendAction(actionRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Unregisters here too, since onStop may have registered without a later onResume.
        EventBus.getDefault().unregister(this);
        getPresenter().detachView();
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().unregister(this);
        // Events only set the flag. The list reloads once on the next onResume, and then the flag is
        // cleared.
        if (shouldRefresh) {
            kidsRecyclerView.showProgress();
            getPresenter().loadKids();
            shouldRefresh = false;
        }

    }

    @Subscribe
    public void onEvent(String message) {
        if (message.equals("success")) {
            shouldRefresh = true;
        }
    }

    @Override
    public void showKids(List<Relations> relations) {
        kidsRecyclerView.hideProgress();
        // A new interactive adapter is built for every result, so the first load and each action
        // reply both replace the whole list.
        kidsRecyclerView.setAdapter(new KidsMainAdapter(relations, this, true));

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().register(this);
    }

    @Override
    public void showEmpty() {
        // A null adapter clears rows left over from an earlier result.
        kidsRecyclerView.setAdapter(null);
    }

    @Override
    public void onActionConfirmed() {
        // Advances from the current page. With three pages, confirming on page 1 smoothly scrolls
        // to page 2. Confirming on page 2 gives 3, which is not below the count, so the tour is
        // stored as seen instead.
        int position = viewPager.getCurrentItem() + 1;
        if (position >= viewPager.getAdapter().getCount()) {
            AppPreferences.getInstance(getActivity()).putBoolean(PreferenceKey.SWIPE_KID_TOUR, true);
        } else {
            viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Builds one TourSliderFragment per tour item on demand; it is given the child fragment
     * manager, so the pages live inside this fragment.
     */
    public class KidsTourPagerAdapter extends FragmentStatePagerAdapter {
        private List<TourObject> tourObjects;


        public KidsTourPagerAdapter(List<TourObject> tourObjects, FragmentManager fm) {
            super(fm);
            this.tourObjects = tourObjects;
        }

        @Override
        public int getCount() {
            return tourObjects.size();
        }

        @Override
        public Fragment getItem(int position) {
            return TourSliderFragment.newInstance(tourObjects.get(position));
        }
    }
}
