/*
 * Operations presenters and subscribers call on a screen: show or hide the error snackbar, session
 * expiry, and the loading dialog. BaseActivity and BaseFragment implement it.
 */
package io.iproject.koha.base;

public interface MvpView {

    void hideSnackBarError();

    void showSnackBarError(int id_message);

    void showSnackBarError(String message);

    void sessionExpired();

    void showLoading();

    void dismissLoading();

}
