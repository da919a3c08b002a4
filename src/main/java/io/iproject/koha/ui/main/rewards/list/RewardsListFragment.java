package io.iproject.koha.ui.main.rewards.list;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.g_2;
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
import io.iproject.koha.callbacks.RefreshCallback;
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

/**
 * Shows rewards in a grid with paging and search. The first row is a school header built from the
 * current user.
 */
public class RewardsListFragment extends BaseFragment<RewardsListPresenter> implements RewardsListView {
    @BindView(R.id.rewards_RecyclerView)
    SuperRecyclerView rewardsRecyclerView;
    @BindView(R.id.btn_main_toggle)
    FloatingActionButton toggleFloatingActionButton;
    private String searchText;
    private RefreshCallback listener;
    private RewardsListAdapter adapter;

    public static RewardsListFragment newInstance() {
        RewardsListFragment fragment = new RewardsListFragment();
        Bundle args = new Bundle();
        fragment.m(args);
        return fragment;
    }

    /**
     * The value 10 is passed to the library as the load-more threshold.
     */
    private void setupLoadMore() {
        rewardsRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Role and points are read again on every page, so redeemability follows the
                // current balance.
                getPresenter().loadRewards(searchText, CurrentUser.getInstance(F()).getUser().getRole(),
                        CurrentUser.getInstance(F()).getUser().getLevel().getCurrent_points());
                rewardsRecyclerView.a();
            }
        }, 10);
    }


    @Override
    public int getLayout() {
        return R.layout.rewards_list_fragment;
    }

    @Override
    public void initPresenter() {
        setPresenter(new RewardsListPresenter(ApiClient.createApi(y())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getPresenter().loadCategories(AppPreferences.getInstance(F()));
        // The first load sends a null search query.
        getPresenter().loadRewards(null, CurrentUser.getInstance(F()).getUser().getRole(),
                CurrentUser.getInstance(F()).getUser().getLevel().getCurrent_points());
        GridLayoutManager mLayoutManager;
        // Large layouts use three columns and all others use two.
        if (Q().getBoolean(R.bool.large_layout))
            mLayoutManager = new GridLayoutManager(F(), 3, GridLayoutManager.VERTICAL, false);
        else
            mLayoutManager = new GridLayoutManager(F(), 2, GridLayoutManager.VERTICAL, false);
        rewardsRecyclerView.setLayoutManager(mLayoutManager);
        setupLoadMore();
        // This registration is undone in j0.
        EventBus.getDefault().c(this);
        return W();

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
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void appendRewards(List<Reward> rewards) {
        adapter.addRewards(rewards);
    }

    /**
     * If the cast fails, the error is logged and listener keeps its previous value. A null
     * fragment leaves listener null.
     */
    private void attachListener(g_2 fragment) {
        try {
            listener = (RefreshCallback) fragment;
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Inserts the header at index 0 of the response list itself. current_points must parse as an
     * int, and the user needs a selected school with a campaign.
     */
    private void addSchoolHeader(List<Reward> rewards) {
        User user = CurrentUser.getInstance(F()).getUser();
        SelectedSchool school = user.getSelectedSchool();
        rewards.add(0, new Reward(school.getName(), school.getCampaign().getTitle(), Integer.valueOf(user.getLevel().getCurrent_points())));
    }

    /**
     * The adapter is created only here, so appendRewards depends on showRewards having run first.
     */
    @Override
    public void showRewards(List<Reward> rewards) {
        addSchoolHeader(rewards);
        adapter = new RewardsListAdapter(rewards);
        rewardsRecyclerView.b();
        rewardsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void j0() {
        super.j0();
        EventBus.getDefault().d(this);
        listener = null;
    }

    /**
     * The text is stored so load-more reuses the query. The page is reset before loading so the
     * response replaces the list.
     */
    public void search(String searchText) {
        this.searchText = searchText;
        rewardsRecyclerView.d();
        getPresenter().resetPage();
        getPresenter().loadRewards(searchText, CurrentUser.getInstance(F()).getUser().getRole(),
                CurrentUser.getInstance(F()).getUser().getLevel().getCurrent_points());
    }

    /**
     * Redraws from the existing data without recomputing canRedeem.
     */
    @Subscribe
    public void onEvent(RedeemRewardRespose redeemRewardRespose) {
        rewardsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void p0() {
        super.p0();
        attachListener(O());
    }

    /**
     * listener may be null; any exception is caught and logged.
     */
    @OnClick(R.id.btn_main_toggle)
    public void submitClick() {
        try {
            listener.onRefresh();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }


}
