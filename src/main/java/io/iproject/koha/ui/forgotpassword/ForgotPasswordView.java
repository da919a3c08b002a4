/*
 * Callbacks the forgot-password presenter uses to hand success text or error text to the screen.
 */
package io.iproject.koha.ui.forgotpassword;

import io.iproject.koha.base.MvpView;

public interface ForgotPasswordView extends MvpView {

    void showMessage(String messageToShow);
    void showError(String errorToShow);
}
