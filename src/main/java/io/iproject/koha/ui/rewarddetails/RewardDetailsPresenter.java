/*
 * Each method builds an RxJava chain that runs an ApiInterface call on the io scheduler, delivers
 * results on the Android main thread, passes each error to ErrorMessageSubscriber for the view,
 * and uses retryWhen with RetryOnErrorFunc built on retryButtonClicked to decide when to
 * resubscribe. Redeem and use show a loading indicator for the length of the request, but the
 * detail load does not. For redeem and use, a response whose error is set goes to showError with
 * its visible text rather than to the success callback.
 */
package io.iproject.koha.ui.rewarddetails;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.rewarddetails.RewardDetailsResponse;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRequest;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRespose;
import io.iproject.koha.data.model.rewardsuser.use.UseRewardRequest;
import io.iproject.koha.data.model.rewardsuser.use.UseRewardResponse;
import io.iproject.koha.data.network.ApiInterface;

/**
 * Sends the reward detail, redeem and use requests and passes the results to RewardDetailsView.
 * Each call replaces the shared subscription field, so it holds only the latest request.
 */
public class RewardDetailsPresenter extends BasePresenter<RewardDetailsView> {
    /**
     * Source of all three requests; it is given in the constructor and never replaced.
     */
    private ApiInterface apiInterface;

    public RewardDetailsPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void redeemReward(RedeemRewardRequest redeemRewardRequest) {
        // doOnSubscribe and doOnTerminate sit upstream of retryWhen, so each resubscription shows
        // the loading indicator again and each failure or completion dismisses it.
        subscription = apiInterface.redeemReward(redeemRewardRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading()).doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<RedeemRewardRespose>(this) {
                    @Override
                    protected void onSuccess(RedeemRewardRespose data) {
                        // A response can carry an error object even when the request itself
                        // succeeded; only a null error counts as a redeem.
                        if (data.getError() == null) {
                            RewardDetailsPresenter.this.getMvpView().showRedeemResult(data);
                        } else {
                            // Only the error's visible text reaches the view, not the whole error
                            // object.
                            RewardDetailsPresenter.this.getMvpView().showError(data.getError().getVisible());
                        }
                    }
                });
    }

    public void useReward(UseRewardRequest useRewardRequest) {
        // Same chain as redeemReward, with loading shown while the use request runs.
        subscription = apiInterface.useReward(useRewardRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading()).doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<UseRewardResponse>(this) {
                    @Override
                    protected void onSuccess(UseRewardResponse data) {
                        if (data.getError() == null) {
                            // The response body is not passed on; the view only learns that the
                            // use succeeded.
                            RewardDetailsPresenter.this.getMvpView().showUseRewardSuccess();
                        } else {
                            RewardDetailsPresenter.this.getMvpView().showError(data.getError().getVisible());
                        }
                    }
                });
    }

    public void loadRewardDetails(String rewardId) {
        // No loading callbacks are attached, so this request runs without the indicator that
        // redeem and use show.
        subscription = apiInterface.getRewardDetails(rewardId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<RewardDetailsResponse>(this) {
                    @Override
                    protected void onSuccess(RewardDetailsResponse data) {
                        // The response's error field is not checked here; the reward details are
                        // passed straight to the view.
                        RewardDetailsPresenter.this.getMvpView().showRewardDetails(data.getRewardDetails());
                    }
                });
    }
}
