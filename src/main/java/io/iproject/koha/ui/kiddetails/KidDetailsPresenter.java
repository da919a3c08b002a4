/*
 * Runs the kid-details network calls: loading activities, sending add, update and delete requests,
 * and sending day requests. For activity responses, each day in the this-week list gets a drawable
 * resource chosen from its numeric status before observeOn moves delivery to the main thread.
 * Successful loads and activity changes post "success" on EventBus. Day requests post the server's
 * status instead. All three calls store into the shared subscription field and retry on
 * retryButtonClicked after ErrorMessageSubscriber has reported the error.
 */
package io.iproject.koha.ui.kiddetails;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.relations.activities.Activities;
import io.iproject.koha.data.model.relations.activities.ActivityRequest;
import io.iproject.koha.data.model.relations.activities.DayRequest;
import io.iproject.koha.data.model.relations.activities.DayResponse;
import io.iproject.koha.data.model.relations.activities.ThisWeek;
import io.iproject.koha.data.network.ApiInterface;

public class KidDetailsPresenter extends BasePresenter<KidDetailsView> {

    //region Public methods
    private ApiInterface apiService;

    public KidDetailsPresenter(ApiInterface apiService) {
        this.apiService = apiService;
    }

    /**
     * The first load shows no loading indicator, unlike sendActivityRequest.
     */
    public void loadActivities(int kidId) {
        subscription = apiService
                .getActivities(kidId)
                .flatMap(response -> {
                    // flatMap with Observable.just works as a map here: it decorates the days,
                    // then emits the inner Activities object in place of the full response.
                    response.getActivities().getThisWeek().forEach(this::setDayDrawables);
                    return Observable.just(response.getActivities());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<Activities>(this) {
                    @Override
                    protected void onSuccess(Activities activities) {
                        getMvpView().showActivities(activities);
                        // Posts the plain string "success" for any other screen listening on the
                        // bus.
                        EventBus.getDefault().post("success");
                    }
                });
    }

    /**
     * Serves add, update and delete alike; the request's action field tells the server which one.
     */
    public void sendActivityRequest(ActivityRequest request) {
        subscription = apiService
                .kidActivity(request)
                .flatMap(response -> {
                    response.getActivities().getThisWeek().forEach(this::setDayDrawables);
                    return Observable.just(response.getActivities());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())

                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))

                .subscribe(new ResponseSubscriber<Activities>(this) {
                    @Override protected void onSuccess(Activities activities) {
                        // Calls refreshActivities rather than showActivities, so the existing tabs
                        // are updated in place.
                        getMvpView().refreshActivities(activities);
                        EventBus.getDefault().post("success");
                    }
                });
    }

    public void sendDayRequest(DayRequest dayRequest) {
        // Day responses get no drawable step and do not touch the view. Their status reaches
        // listeners only through EventBus.
        subscription = apiService.kidActivityDay(dayRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<DayResponse>(this) {
                    @Override protected void onSuccess(DayResponse dayResponse) {
                        EventBus.getDefault().post(dayResponse.getStatus());
                    }
                });
    }

    //endregion

    //region Private methods
    private void setDayDrawables(ThisWeek week) {
        week.getDays().setMondayDrawable(getDayDrawable(week.getDays().getMonday()));
        week.getDays().setTuesdayDrawable(getDayDrawable(week.getDays().getTuesday()));
        week.getDays().setWednesdayDrawable(getDayDrawable(week.getDays().getWednesday()));
        week.getDays().setThursdayDrawable(getDayDrawable(week.getDays().getThursday()));
        week.getDays().setFridayDrawable(getDayDrawable(week.getDays().getFriday()));
        week.getDays().setSaturdayDrawable(getDayDrawable(week.getDays().getSaturday()));
        week.getDays().setSundayDrawable(getDayDrawable(week.getDays().getSunday()));
    }

    // Drawable resource shown for a day's status
    private int getDayDrawable(int dayStatus) {
        // Statuses 1 and 2 each have their own drawable. A 0, or any other value such as 5 or -1,
        // falls through to the shared default.
        switch (dayStatus) {
            case 0:
            default:
                return 2131165480;
            case 1:
                return 2131165478;
            case 2:
                return 2131165479;
        }
    }
    //endregion Private methods
}
