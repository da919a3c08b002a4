/*
 * Contract through which the presenter hands the fragment the loaded leaderboard entries.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.leaderboard.Leaderboard;

import java.util.List;

public interface PromoterDashboardView extends MvpView {

    void showLeaderboard(List<Leaderboard> leaderboard);
}
