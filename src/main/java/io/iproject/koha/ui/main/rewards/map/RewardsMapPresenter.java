/*
 * Fetches map rewards for a search query and optional bounding box. Each reward is coloured and
 * given an icon from the cached categories and marked as redeemable or not against the user's
 * points. The work runs on the IO scheduler, and the list reaches the view's showRewards on the
 * main thread.
 */
package io.iproject.koha.ui.main.rewards.map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.model.rewardslist.RewardsListResponse;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.utils.AppPreferences;

import java.util.List;

public class RewardsMapPresenter extends BasePresenter<RewardsMapView> {


    private String query;
    private String userRole;
    private List<Category> categories;
    private ApiInterface apiService;

    public RewardsMapPresenter(ApiInterface apiService) {
        this.apiService = apiService;
    }

    public void setCategories(AppPreferences appPreferences) {
        this.categories = appPreferences.getCategories();
    }

    public void loadRewards(String query, String userRole, String level, Double swLat, Double swLng, Double neLat, Double neLng) {

        this.query = query;

        // Any role other than "kid" is sent to the API as an empty string.
        if (userRole.equals("kid")) {
            this.userRole = "kid";
        } else {
            this.userRole = "";
        }

        // The request handle is stored in the subscription field inherited from BasePresenter.
        subscription = apiService.getMapRewards(this.query, swLat, swLng, neLat, neLng, this.userRole)
                .switchMap(response -> {
                    // An expired session is reported to the view instead of showing rewards.
                    if (response.isSessionExpired()) {
                        getMvpView().sessionExpired();
                        return null;
                    }
                    for (Reward reward : response.getRewards()) {
                        for (Category category : categories) {
                            // The level string is parsed as a whole number. For example, a reward
                            // of 50 points with level "40" cannot be redeemed, while level "50"
                            // allows it.
                            reward.setCanRedeem(reward.getPoints() <= Integer.parseInt(level));
                            if (reward.getCategoryId().equals(category.getId())) {
                                // A reward takes the colour and icon URL of the category whose id
                                // equals its category id.
                                reward.setColor(category.getColor());
                                reward.setCategoryIcon(category.getImageUrl());
                            }
                        }
                    }
                    return Observable.just(response);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<RewardsListResponse>(this) {
                    @Override
                    protected void onSuccess(RewardsListResponse response) {
                        RewardsMapPresenter.this.getMvpView().showRewards(response.getRewards());
                    }
                });
    }

}
