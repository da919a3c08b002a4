/*
 * Lets BadgesDashboardPresenter push tab titles and one badge group to its screen.
 */
package io.iproject.koha.ui.main.dashboard.badges;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.badges.Badge;

import java.util.List;

public interface BadgesDashboardView extends MvpView {

    void showTabs(List<String> tabTitles);

    void showBadges(List<Badge> badges);
}
