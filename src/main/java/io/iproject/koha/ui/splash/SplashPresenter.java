/*
 * Runs the automatic sign-in for the splash screen and reports the outcome through SplashView.
 * startAutoLogin is the entry point: a false flag clears CurrentUser and routes to login at once.
 * A true flag makes requestAutoLogin send the stored key and value as a LoginRequest. The call
 * runs on the io scheduler and is observed on the main thread, because both view callbacks change
 * the UI. The resulting Subscription is kept in the inherited subscription field.
 */
package io.iproject.koha.ui.splash;

import com.securepreferences.SecurePreferences;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.LoginRequest;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.keys.PreferenceKey;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashView> {

    private ApiInterface apiService;
    private SecurePreferences preferences;

    public SplashPresenter(ApiInterface apiService, SecurePreferences preferences) {
        this.apiService = apiService;
        this.preferences = preferences;
    }

    public void requestAutoLogin() {
        // Missing entries default to empty strings, and the request is sent either way.
        String loginKey = preferences.getString(PreferenceKey.AUTO_LOGIN_KEY.getKey(), "");
        String loginValue = preferences.getString(PreferenceKey.AUTO_LOGIN_VALUE.getKey(), "");
        subscription = apiService.userLogin(new LoginRequest(loginKey, loginValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                            // A response with a null error counts as success. An error body, or a
                            // failure reaching the second handler, clears CurrentUser and leads to
                            // login.
                            if (response.getError() == null) {
                                getMvpView().onLoginSuccess(response);
                            } else {
                                CurrentUser.clearInstance();
                                getMvpView().navigateToLogin();
                            }
                        },
                        (throwable) -> {
                            CurrentUser.clearInstance();
                            getMvpView().navigateToLogin();
                        });
    }

    public void startAutoLogin(boolean autoLoginFlag) {
        if (autoLoginFlag) {
            requestAutoLogin();
        } else {
            CurrentUser.clearInstance();
            getMvpView().navigateToLogin();
        }
    }
}
