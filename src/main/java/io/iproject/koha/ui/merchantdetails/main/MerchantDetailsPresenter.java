/*
 * Loads a merchant's details and sends notification requests through ApiInterface. Both chains
 * subscribe on the io scheduler and deliver on the Android main thread. They report errors through
 * ErrorMessageSubscriber and pass them to RetryOnErrorFunc with retryButtonClicked. Each chain
 * stores its subscription in the shared inherited field, so a later call replaces the reference to
 * an earlier one. Loaded rewards get merchant data and a redeemable flag before
 * MerchantDetailsView.showMerchantDetails receives them.
 */
package io.iproject.koha.ui.merchantdetails.main;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.merchantdetails.MerchantsDetailsResponse;
import io.iproject.koha.data.model.merchantdetails.notification.MerchantNotificationRequest;
import io.iproject.koha.data.model.merchantdetails.notification.MerchantNotificationResponse;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.network.ApiInterface;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantDetailsPresenter extends BasePresenter<MerchantDetailsView> {

    private ApiInterface apiInterface;

    public MerchantDetailsPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void sendNotification(final MerchantNotificationRequest request) {

        subscription = (apiInterface.merchantNotification(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<MerchantNotificationResponse>(this) {

                    // Success needs no screen update here.
                    @Override
                    protected void onSuccess(MerchantNotificationResponse response) {
                    }
                });
    }

    public void loadMerchantDetails(final Merchant merchant, String currentPoints) {
        subscription = (apiInterface.getMerchantDetails(merchant.getId()))
                .flatMap(response -> {

                    if (response.isSessionExpired()) {
                        getMvpView().sessionExpired();
                        return null;
                    }

                    // This runs before the hop to the main thread, so the rewards are complete
                    // when onSuccess runs. Each reward gets the merchant's colour, icon, name,
                    // category and id, plus a redeemable flag. With current points "300", a
                    // 500-point reward cannot be redeemed and a 300-point reward can.
                    // currentPoints must parse as an int.
                    for (Reward reward : response.getMerchantDetails().getMerchantRewards().getMerchantRewards()) {

                        reward.setCanRedeem(reward.getPoints() <= Integer.parseInt(currentPoints));
                        reward.setColor(merchant.getColor());
                        reward.setCategoryIcon(merchant.getCategoryIcon());
                        reward.setMerchantName(merchant.getName());
                        reward.setCategoryId(merchant.getCategoryId());
                        reward.setMerchantId(merchant.getId());
                    }
                    return Observable.just(response);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<MerchantsDetailsResponse>(this) {

                    @Override
                    protected void onSuccess(MerchantsDetailsResponse response) {
                        getMvpView().showMerchantDetails(response.getMerchantDetails());
                    }
                });
    }
}
