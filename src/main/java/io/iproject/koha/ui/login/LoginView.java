/*
 * Callbacks LoginPresenter uses to send the user to registration or verification, finish login, or
 * show an error.
 */
package io.iproject.koha.ui.login;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.login.Action;
import io.iproject.koha.data.model.login.UserLoginResponse;

public interface LoginView extends MvpView {

    void openRegister(Action action);

    void onLoginSuccess(UserLoginResponse data);

    void showError(String error);

    void openVerification();
}
