/*
 * Hosts the grid of the user's rewards and passes work to the presenter. onCreateView loads
 * categories and requests rewards, shows a spinner and picks a 2- or 3-column grid; the presenter
 * later calls showRewards or updateRewards. Three EventBus handlers, chosen by parameter type,
 * mark a reward used, reload after a redemption, or refresh from the stored response on a Long
 * update time.
 */
package io.iproject.koha.ui.main.rewards.used;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRespose;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.utils.AppPreferences;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RewardsUserFragment extends BaseFragment<RewardsUserPresenter>
    implements RewardsUserView {

  private RewardsUserAdapter rewardsAdapter;

  SuperRecyclerView rewardsRecyclerView;

  public static RewardsUserFragment newInstance() {
    RewardsUserFragment fragment = new RewardsUserFragment();
    fragment.setArguments(new Bundle());

    return fragment;
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_used;
  }

  @Override
  public void initPresenter() {
    setPresenter(new RewardsUserPresenter(ApiClient.createApi(getActivity())));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Categories are loaded before rewards because processResponse colors each reward by walking
    // the category list.
    getPresenter().loadCategories(AppPreferences.getInstance(getContext()));
    getPresenter().loadRewards(getActivity());
    rewardsRecyclerView.showProgress();
    GridLayoutManager layoutManager;
    // The boolean resource sets the column count: 3 when enable_3_column is true for the current
    // configuration, otherwise 2.
    boolean type3Column = getResources().getBoolean(R.bool.enable_3_column);
    if (type3Column) {
      layoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
    } else {
      layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
    }
    rewardsRecyclerView.setLayoutManager(layoutManager);
    // Paired with unregister in onDestroy; EventBus throws if this instance registers again while
    // still registered.
    EventBus.getDefault().register(this);

    return getView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void showRewards(List<Reward> rewards) {
    rewardsRecyclerView.hideProgress();
    // Each full load builds a new adapter, while updateRewards reuses it, so updateRewards relies
    // on showRewards having run first.
    rewardsAdapter = new RewardsUserAdapter(rewards);
    rewardsRecyclerView.setAdapter(rewardsAdapter);
  }

  @Override
  public void updateRewards(List<Reward> rewards) {
    rewardsAdapter.setRewards(rewards);
  }

  @Subscribe(sticky = false)
  public void onEvent(Reward reward) {
    getPresenter()
        .markAsUsed(
            reward.getId(),
            reward.getUtc_timestamp(),
            reward.getUsed_timestamp(),
            getContext());
  }

  @Subscribe(sticky = false)
  public void onEvent(RedeemRewardRespose response) {
    rewardsRecyclerView.showProgress();
    getPresenter().loadRewards(getActivity());
  }

  @Subscribe(sticky = false)
  public void onEvent(Long updateTime) {
    getPresenter().refreshRewards(getContext());
  }
}
