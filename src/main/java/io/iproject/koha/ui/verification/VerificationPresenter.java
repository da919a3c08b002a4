/*
 * Rejects an empty verification code locally, otherwise sends the code to the API and reports the
 * outcome to VerificationView.
 */
package io.iproject.koha.ui.verification;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.verification.VerificationRequest;
import io.iproject.koha.data.model.verification.VerificationResponse;
import io.iproject.koha.data.network.ApiInterface;

public class VerificationPresenter extends BasePresenter<VerificationView> {

    private ApiInterface apiInterface;

    public VerificationPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * The request runs on the io scheduler, and results and view callbacks run on the main thread.
     * Because the loading and error hooks sit above retryWhen, every retried attempt shows loading
     * again and dismisses it when that attempt ends. Each attempt also reports its error through
     * ErrorMessageSubscriber before retryWhen decides whether to resubscribe.
     */
    public void verifyCode(String code) {
        // An empty code ends here with a message and no request; the activity trims first, so
        // whitespace-only input lands here too.
        if (code.length() == 0) {
            getMvpView().showEmptyCodeMessage();
            return;
        }
        // The chain is stored in subscription from BasePresenter. The retry step is tied to
        // retryButtonClicked.
        subscription = apiInterface.userVerificationCode(new VerificationRequest(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<VerificationResponse>(this) {
                    @Override
                    protected void onSuccess(VerificationResponse response) {
                        // A delivered response can still carry an error; only a null error counts
                        // as success, otherwise the error's visible text is shown in a dialog.
                        if (response.getError() == null) {
                            VerificationPresenter.this.getMvpView().showVerificationSuccess(response);
                        } else {
                            VerificationPresenter.this.getMvpView().showErrorDialog(response.getError().getVisible());
                        }
                    }
                });
    }
}
