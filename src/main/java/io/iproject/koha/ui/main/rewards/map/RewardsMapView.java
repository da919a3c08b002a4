/*
 * Receives the reward list the presenter loads, for the fragment to place as markers.
 */
package io.iproject.koha.ui.main.rewards.map;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.rewardslist.Reward;

import java.util.List;

public interface RewardsMapView extends MvpView {

    void showRewards(List<Reward> results);
}
