/*
 * Callbacks the presenter uses to fill the rewards grid: showRewards for a first page,
 * appendRewards for later pages, and the load-more indicator toggles.
 */
package io.iproject.koha.ui.main.rewards.list;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.rewardslist.Reward;

import java.util.List;

public interface RewardsListView extends MvpView {
    void hideLoadingMore();

    void showLoadingMore();

    void appendRewards(List<Reward> rewards);

    void showRewards(List<Reward> rewards);
}
