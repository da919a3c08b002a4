/*
 * Fetches rewards one page at a time for RewardsListView and fills in colour, icon and
 * redeemability from cached categories and the user's points before handing them over. The page
 * counter decides whether a response replaces the list or is appended, and rises after each
 * handled response; resetPage must be called before a new search so its first page replaces the
 * list. Requests run on the IO scheduler and deliver on the Android main thread, with errors
 * passed to the view through ErrorMessageSubscriber and retried through RetryOnErrorFunc with
 * retryButtonClicked.
 */
package io.iproject.koha.ui.main.rewards.list;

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

public class RewardsListPresenter extends BasePresenter<RewardsListView> {
    /**
     * Read from AppPreferences by loadCategories; must be set before a loadRewards response is
     * processed.
     */
    private List<Category> categories;
    private int pageSize = 20;
    /**
     * Zero-based page index sent to the API; at 0 the next response replaces the list.
     */
    private int page = 0;
    private ApiInterface apiInterface;

    public RewardsListPresenter(ApiInterface api) {
        apiInterface = api;
    }

    public void resetPage() {
        page = 0;
    }

    /**
     * Example: after resetPage, the response for page 0 goes to showRewards and the counter
     * becomes 1, so the next load-more response goes to appendRewards.
     */
    public void handleResponse(RewardsListResponse rewardsListResponse) {
        if (page == 0) {
            getMvpView().showRewards(rewardsListResponse.getRewards());
            getMvpView().hideLoadingMore();
        } else {
            getMvpView().appendRewards(rewardsListResponse.getRewards());
            if (rewardsListResponse.getRewards().size() < pageSize) {
                getMvpView().showLoadingMore();
            }
        }
        page++;

    }

    public void loadCategories(AppPreferences appPreferences) {
        categories = appPreferences.getCategories();
    }

    /**
     * Only the "kid" role sends a group filter; every other role sends an empty group. A reward is
     * marked redeemable when its points are at most the user's, so 120 against "150" is
     * redeemable, and it takes the colour and icon of the category whose id equals its category
     * id. currentPoints must be a numeric string for Integer.parseInt.
     */
    public void loadRewards(String searchQuery, String role, final String currentPoints) {
        String group = "";
        if (role.equals("kid"))
            group = "kid";
        // page is read here, when the request is built; handleResponse raises it only after the
        // response is handled.
        subscription = apiInterface.getRewards(searchQuery, pageSize, page, null, null, group)
                .switchMap(rewardsListResponse -> {
                    if (rewardsListResponse.isSessionExpired()) {
                        getMvpView().sessionExpired();
                        return null;
                    }
                    for (Reward reward : rewardsListResponse.getRewards()) {
                        for (Category category : categories) {
                            reward.setCanRedeem(reward.getPoints() <= Integer.parseInt(currentPoints));
                            if ((reward.getCategoryId()).equals(category.getId())) {
                                reward.setColor(category.getColor());
                                reward.setCategoryIcon(category.getImageUrl());
                            }
                        }
                    }


                    return Observable.just(rewardsListResponse);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<RewardsListResponse>(this) {
                    @Override
                    protected void onSuccess(RewardsListResponse rewardsListResponse) {
                        handleResponse(rewardsListResponse);
                    }
                });
    }

}
