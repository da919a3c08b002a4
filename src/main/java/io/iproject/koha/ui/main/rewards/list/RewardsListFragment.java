/*
 * Shows the rewards grid and drives paging and search through RewardsListPresenter. onCreateView
 * loads categories before the first rewards request, because the presenter matches each reward
 * against them; the presenter then calls showRewards for a first page and appendRewards for later
 * ones. showRewards puts a school item at the top and creates the adapter, so appendRewards only
 * works once a first page has arrived. A tap on the floating button is passed to the parent
 * fragment through RewardsToggleCallback.
 */
package io.iproject.koha.ui.main.rewards.list;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.callbacks.RewardsToggleCallback;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.SelectedSchool;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRespose;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.utils.AppPreferences;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RewardsListFragment extends BaseFragment<RewardsListPresenter> implements RewardsListView {
    @BindView(R.id.rewards_RecyclerView)
    SuperRecyclerView rewardsRecyclerView;
    @BindView(R.id.btn_main_toggle)
    FloatingActionButton toggleFloatingActionButton;
    /**
     * Last query given to search, null until then; load-more reuses it so later pages follow the
     * same query.
     */
    private String searchText;
    /**
     * The parent fragment cast in onStart; it stays null when no cast has succeeded and is cleared
     * in onDestroy.
     */
    private RewardsToggleCallback listener;
    /**
     * Replaced by a new adapter in showRewards for every first page.
     */
    private RewardsListAdapter adapter;

    /**
     * Attaches an empty arguments Bundle.
     */
    public static RewardsListFragment newInstance() {
        RewardsListFragment fragment = new RewardsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the presenter for the next page when SuperRecyclerView reports the list nearing its
     * end, with 10 as the threshold passed to it. The more-progress spinner is hidden right after
     * the request is sent, not when it returns.
     */
    private void setupLoadMore() {
        rewardsRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                getPresenter().loadRewards(searchText, CurrentUser.getInstance(getContext()).getUser().getRole(),
                        CurrentUser.getInstance(getContext()).getUser().getLevel().getCurrent_points());
                rewardsRecyclerView.hideMoreProgress();
            }
        }, 10);
    }


    @Override
    public int getLayout() {
        return R.layout.rewards_list_fragment;
    }

    @Override
    public void initPresenter() {
        setPresenter(new RewardsListPresenter(ApiClient.createApi(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Categories must be in place before loadRewards, whose response handler loops over them
        // for every reward.
        getPresenter().loadCategories(AppPreferences.getInstance(getContext()));
        getPresenter().loadRewards(null, CurrentUser.getInstance(getContext()).getUser().getRole(),
                CurrentUser.getInstance(getContext()).getUser().getLevel().getCurrent_points());
        GridLayoutManager mLayoutManager;
        // Three columns when the large_layout flag is true, two otherwise.
        if (getResources().getBoolean(R.bool.large_layout))
            mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        else
            mLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rewardsRecyclerView.setLayoutManager(mLayoutManager);
        setupLoadMore();
        // This registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        return getView();

    }

    @Override
    public void hideLoadingMore() {
        rewardsRecyclerView.setLoadingMore(false);
    }

    @Override
    public void showLoadingMore() {
        rewardsRecyclerView.setLoadingMore(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the adapter made by showRewards; the presenter only calls this for pages after the
     * first.
     */
    @Override
    public void appendRewards(List<Reward> rewards) {
        adapter.addRewards(rewards);
    }

    /**
     * A ClassCastException from a parent that does not implement the callback is logged, and
     * listener keeps its previous value.
     */
    private void attachListener(Fragment fragment) {
        try {
            listener = (RewardsToggleCallback) fragment;
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Inserts at index 0 a Reward built from the selected school's name, its campaign title and
     * the user's current points parsed to an Integer; the list passed in is changed in place.
     */
    private void addSchoolHeader(List<Reward> rewards) {
        User user = CurrentUser.getInstance(getContext()).getUser();
        SelectedSchool school = user.getSelectedSchool();
        rewards.add(0, new Reward(school.getName(), school.getCampaign().getTitle(), Integer.valueOf(user.getLevel().getCurrent_points())));
    }

    @Override
    public void showRewards(List<Reward> rewards) {
        // Runs only for page 0, so each fresh list, including one after a search, starts with the
        // school item.
        addSchoolHeader(rewards);
        adapter = new RewardsListAdapter(rewards);
        rewardsRecyclerView.hideProgress();
        rewardsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        listener = null;
    }

    /**
     * Resetting the presenter to page 0 first makes the response go through showRewards, which
     * replaces the adapter instead of appending.
     */
    public void search(String searchText) {
        this.searchText = searchText;
        rewardsRecyclerView.showProgress();
        getPresenter().resetPage();
        getPresenter().loadRewards(searchText, CurrentUser.getInstance(getContext()).getUser().getRole(),
                CurrentUser.getInstance(getContext()).getUser().getLevel().getCurrent_points());
    }

    @Subscribe
    public void onEvent(RedeemRewardRespose redeemRewardRespose) {
        rewardsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so listener follows whatever parent fragment is current.
        attachListener(getParentFragment());
    }

    @OnClick(R.id.btn_main_toggle)
    public void submitClick() {
        try {
            listener.onShowMap();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }


}
