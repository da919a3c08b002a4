/*
 * Callback contract through which SummaryPresenter hands loaded leaderboard entries to the screen.
 */
package io.iproject.koha.ui.main.dashboard.summary;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.fundraising.Leaderboard;

import java.util.List;

public interface SummaryView extends MvpView {

    void showLeaderboard(List<Leaderboard> leaderboards);

}
