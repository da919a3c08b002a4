/*
 * Sends a rating request built by the activity and turns the server's answer into a view call.
 * submitRating runs the API call off the main thread and delivers the results on the main thread,
 * so showSuccess and showError can touch views.
 */
package io.iproject.koha.ui.merchantdetails.rating.bad;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingRequest;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingResponse;
import io.iproject.koha.data.network.ApiInterface;

public class MerchantSubmitSendRatingPresenter extends BasePresenter<MerchantSubmitSendRatingView> {

    /**
     * Supplied by the activity through ApiClient.createApi.
     */
    private ApiInterface apiService;

    public MerchantSubmitSendRatingPresenter(ApiInterface apiService) {
        this.apiService = apiService;
    }

    /**
     * Each call overwrites subscription. The request runs on the io scheduler, while the loading,
     * error and result callbacks run on the main thread. A failure reaches ErrorMessageSubscriber
     * before retryWhen decides whether to resubscribe.
     */
    public void submitRating(MerchantRatingRequest merchantRatingRequest) {
        // Stored in the inherited subscription field. Loading is shown and dismissed around the
        // call, and retries are tied to retryButtonClicked.
        subscription = apiService.merchantRating(merchantRatingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<MerchantRatingResponse>(this) {
                    @Override
                    protected void onSuccess(MerchantRatingResponse response) {
                        // A response that carries an error shows its visible text, and the screen
                        // stays open.
                        if (response.getError() == null) {
                            getMvpView().showSuccess(response.getStatusMessage());
                        } else {
                            getMvpView().showError(response.getError().getVisible());
                        }
                    }
                });
    }
}
