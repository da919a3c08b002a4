/*
 * Holds the score rules for the rating screen and sends the chosen rating to the server.
 * handleRatingChanged runs on each rating-bar change. selectRatingAction runs on submit, using the
 * score the view stored from the last change. The view carries out every step that results.
 */
package io.iproject.koha.ui.merchantdetails.rating.main;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingRequest;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingResponse;
import io.iproject.koha.data.network.ApiInterface;

public class MerchantSubmitRatingPresenter extends BasePresenter<MerchantSubmitRatingView> {

    private ApiInterface apiService;

    public MerchantSubmitRatingPresenter(ApiInterface apiService) {
        this.apiService = apiService;
    }

    public void handleRatingChanged(float score) {
        // Keeps the displayed and stored score within 0 to 5; for example, 7 becomes 5 and -1
        // becomes 0.
        float clampedScore = 0;
        if (score > 0) clampedScore = score;
        if (score > 5) clampedScore = 5;

        getMvpView().showRatingText(clampedScore);

        // This test uses the raw score, not clampedScore. For example, a score of 2.5 shows 2.5,
        // disables submit and opens the bad-rating dialog.
        if (score < 3) {
            getMvpView().disableSubmit();
            getMvpView().showBadRatingDialog();
        } else {
            getMvpView().enableSubmit();
        }

        getMvpView().onRatingChanged(clampedScore);
    }

    public void submitRating(MerchantRatingRequest merchantRatingRequest) {
        // Same chain as the send-rating presenter: the call runs on the io scheduler and the
        // callbacks on the main thread, and errors are shown before being handed to retryWhen.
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
                        if (response.getError() == null) {
                            getMvpView().showSuccess(response.getStatusMessage());
                        } else {
                            getMvpView().showError(response.getError().getVisible());
                        }
                    }
                });
    }

    /**
     * Score bands work as follows. A score from 3 to 3.5 submits at once, a score above 3.5 up to
     * 4.5 opens the good dialog, and anything higher opens the excellent one; for example, 4.0
     * opens the good dialog.
     */
    public void selectRatingAction(float rating) {
        if(rating < 3){
            // Ratings below 3 are not submitted from here
        } else if(rating <= 3.5){
            getMvpView().submitRatingWithoutComment();
        } else if(rating <= 4.5){
            getMvpView().showGoodRatingDialog();
        } else {
            getMvpView().showExcellentRatingDialog();
        }
    }
}
