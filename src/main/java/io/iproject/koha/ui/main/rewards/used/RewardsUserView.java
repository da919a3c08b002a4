/*
 * Presenter callbacks: showRewards after a fresh load and updateRewards after reprocessing the
 * stored list.
 */
package io.iproject.koha.ui.main.rewards.used;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.rewardslist.Reward;

import java.util.List;

public interface RewardsUserView extends MvpView {

  void showRewards(List<Reward> rewards);

  void updateRewards(List<Reward> rewards);
}
