/*
 * Runs the two network calls of the settings screen and hands each result to SettingsView. Both
 * calls build the same chain: the request runs on an io thread and the result arrives on the main
 * thread. The loading indicator is shown on subscribe and dismissed on termination, errors go to
 * ErrorMessageSubscriber, and retries wait on retryButtonClicked from BasePresenter. A reply that
 * carries an error object goes to showError, and any other reply goes to showAvatars or
 * showSettingsSaved.
 */
package io.iproject.koha.ui.main.settings;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.currentuser.AvatarResponse;
import io.iproject.koha.data.model.settings.SettingsRequest;
import io.iproject.koha.data.model.settings.SettingsResponse;
import io.iproject.koha.data.network.ApiInterface;

/**
 * Loads the kid avatars and saves the profile. Each call replaces the shared subscription field.
 */
public class SettingsPresenter extends BasePresenter<SettingsView> {

    private ApiInterface apiInterface;

    public SettingsPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void loadAvatars() {
        // doOnSubscribe sits above retryWhen, so each retry subscribes again and shows the loading
        // indicator again. doOnTerminate dismisses it after every failed attempt.
        subscription = apiInterface.getAvatars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<AvatarResponse>(this) {
                    @Override
                    protected void onSuccess(AvatarResponse response) {
                        // A reply can arrive normally and still carry an error; then its visible
                        // text is shown instead of the avatar dialog.
                        if (response.getError() == null) {
                            SettingsPresenter.this.getMvpView().showAvatars(response);
                        } else {
                            SettingsPresenter.this.getMvpView().showError(response.getError().getVisible());
                        }
                    }
                });
    }

    /**
     * An empty password and repeat leave the password unchanged (both are sent as null). A repeat
     * that differs from the password is refused before any request. Kids send their avatar id
     * (null when none was chosen); other roles send neither avatar nor image.
     */
    public void saveSettings(String email, String firstName, String lastName, String password,
                             String repeatPassword, Boolean showName, boolean isKid, Integer avatarId) {

        // The comparison comes before the empty check, so a password with an empty repeat, such as
        // "abc" and "", is refused as a mismatch instead of being sent. Both strings must be
        // non-null; the fragment passes trimmed field text.
        if (!password.equals(repeatPassword)) {
            getMvpView().showPasswordMismatch();
            return;
        }

        // Only equal strings reach this point, so an empty password here means both fields were
        // empty.
        if (password.isEmpty()) {
            password = null;
            repeatPassword = null;
        }

        SettingsRequest request;
        // Only the kid constructor carries avatarId, so a non-kid request never includes an avatar
        // even when one is passed.
        if (isKid) {
            request = new SettingsRequest(email, firstName, lastName, password, repeatPassword, showName, avatarId);
        } else {
            request = new SettingsRequest(email, firstName, lastName, password, repeatPassword, showName);
        }

        // Same chain as loadAvatars. On success, the server's status message goes to
        // showSettingsSaved, which clears the password fields and makes the host reload.
        subscription = apiInterface.userSettings(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<SettingsResponse>(this) {
                    @Override
                    protected void onSuccess(SettingsResponse response) {
                        if (response.getError() == null) {
                            SettingsPresenter.this.getMvpView().showSettingsSaved(response.getStatusMessage());
                        } else {
                            SettingsPresenter.this.getMvpView().showError(response.getError().getVisible());
                        }
                    }
                });
    }
}
