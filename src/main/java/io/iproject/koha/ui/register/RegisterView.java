/*
 * Callbacks that RegisterPresenter uses to report a finished registration, a server error or
 * mismatched passwords.
 */
package io.iproject.koha.ui.register;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.register.RegisterResponse;

public interface RegisterView extends MvpView {
    void onRegistered(RegisterResponse registerResponse);
    void showError(String error);
    void showPasswordMismatch();
}
