package io.iproject.koha.ui.main;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.announcements.Announcements;
import io.iproject.koha.data.model.login.UserLoginResponse;

import java.util.List;

public interface MainView extends MvpView {

    void showAnnouncements(List<Announcements> announcementsList);

    void showTransactionPopup(String points);

    void showBadgePopup(String points, String badgeName);

    void showPromoterPopup();

    /**
     * MainPresenter always passes false for promoter, and the level has already been converted to
     * an Integer.
     */
    void showLevelUp(Integer level, boolean promoter);

    void showUser(UserLoginResponse userLoginResponse);

    /**
     * A refusal from the server. A snackbar would be hidden again by the subscriber's onCompleted.
     */
    void showErrorMessageDialog(String message);
}
