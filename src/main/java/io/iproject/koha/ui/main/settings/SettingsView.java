package io.iproject.koha.ui.main.settings;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.currentuser.AvatarResponse;

/**
 * Results of the settings screen: the avatars a kid can choose from, a saved profile, a refused
 * password repeat, and the server's visible error.
 */
public interface SettingsView extends MvpView {

    void showAvatars(AvatarResponse avatarResponse);

    void showSettingsSaved(String statusMessage);

    void showPasswordMismatch();

    void showError(String message);
}
