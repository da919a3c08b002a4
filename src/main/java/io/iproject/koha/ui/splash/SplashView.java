/*
 * These are the callbacks SplashPresenter uses to report auto-login: the user response on success,
 * or a request to show login.
 */
package io.iproject.koha.ui.splash;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.login.UserLoginResponse;

public interface SplashView extends MvpView {

    void onLoginSuccess(UserLoginResponse response);

    void navigateToLogin();
}
