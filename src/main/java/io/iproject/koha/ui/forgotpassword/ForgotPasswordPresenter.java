/*
 * Sends a forgot-password request for one email and reports the outcome to the view. subscribeOn
 * and observeOn move the network call off the main thread and bring the result back onto it. A
 * loading indicator is shown on subscribe and dismissed on terminate. Transport failures are
 * reported by ErrorMessageSubscriber before the retry logic waits on retryButtonClicked.
 */
package io.iproject.koha.ui.forgotpassword;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.forgotpassword.ForgotPasswordRequest;
import io.iproject.koha.data.model.forgotpassword.ForgotPasswordResponse;
import io.iproject.koha.data.network.ApiInterface;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    /**
     * Supplied by the activity through the constructor; every request goes through it.
     */
    private ApiInterface apiService;

    public ForgotPasswordPresenter(ApiInterface apiService) {
        this.apiService = apiService;
    }

    public void requestPasswordReset(String emailString) {
        // Errors go to the view first. The request then starts again on each emission of
        // retryButtonClicked.
        subscription = apiService
                .userForgotPassword(new ForgotPasswordRequest(emailString))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())

                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))

                .subscribe(new ResponseSubscriber<ForgotPasswordResponse>(this) {
                    // Handles a response that arrived without a transport error. The server can
                    // still have refused the request.
                    @Override protected void onSuccess(ForgotPasswordResponse response) {
                        // A null error object counts as success, and the server's status message
                        // is shown. Otherwise the error's visible text goes to showError.
                        if (response.getError() == null) {
                            getMvpView().showMessage(response.getStatusMessage());
                        } else {
                            getMvpView().showError(response.getError().getVisible());
                        }
                    }
                });
    }


}
