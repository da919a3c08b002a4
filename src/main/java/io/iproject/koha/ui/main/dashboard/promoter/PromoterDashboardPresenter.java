/*
 * Fetches the promoters leaderboard for the dashboard fragment and hands its entry list to the
 * view.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.leaderboard.LeaderboardResponse;
import io.iproject.koha.data.network.ApiInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromoterDashboardPresenter extends BasePresenter<PromoterDashboardView> {

    private ApiInterface apiInterface;

    public PromoterDashboardPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void loadLeaderboard() {
        // The request runs on the IO scheduler and delivers on the main thread, so showLeaderboard
        // can touch views. Errors first go to ErrorMessageSubscriber for the view, then retryWhen
        // resubscribes based on retryButtonClicked. The subscription is kept in the inherited
        // field.
        subscription = apiInterface.getPromotersLeaderboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<LeaderboardResponse>(this) {
                    @Override
                    protected void onSuccess(LeaderboardResponse response) {
                        // Only the entry list reaches the view, and the fragment builds a new
                        // adapter from it.
                        getMvpView().showLeaderboard(response.getLeaderboard());
                    }
                });
    }
}
