/*
 * Loads missions from the API and prepares them for display. The response's list of lists is
 * flattened into one list, and each activity's seven day values are turned into drawable ids. The
 * request runs on the io scheduler, and the result goes to the view on the main thread. Errors are
 * first reported through ErrorMessageSubscriber, and the stream is resubscribed whenever
 * retryButtonClicked allows it. An error that ends the stream shows one of two snackbar messages.
 * The running subscription is kept in the inherited subscription field.
 */
package io.iproject.koha.ui.main.missions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.missions.Activity;
import io.iproject.koha.data.model.missions.MissionsResponse;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

public class MissionsPresenter extends BasePresenter<MissionsView> {

    private ApiInterface api;

    public MissionsPresenter(ApiInterface api) {
        this.api = api;
    }

    /**
     * Maps a day value of 0, 1 or 2 to its own drawable; any other value, such as 3 or -1, falls
     * back to the drawable used for 0.
     */
    private int getDayDrawable(int type){
        switch (type){
            case 0:
                return 2131165480;
            case 1:
                return 2131165478;
            case 2:
                return 2131165479;
            default:
                return 2131165480;
        }
    }
    /**
     * Writes a drawable id back into the same Days object for every weekday, so the list adapter
     * can bind images without knowing the day codes.
     */
    private void applyDayDrawables(Activity activity){
        activity.getDays().setMondayDrawable(getDayDrawable(activity.getDays().getMonday()));
        activity.getDays().setTuesdayDrawable(getDayDrawable(activity.getDays().getTuesday()));
        activity.getDays().setWednesdayDrawable(getDayDrawable(activity.getDays().getWednesday()));
        activity.getDays().setThursdayDrawable(getDayDrawable(activity.getDays().getThursday()));
        activity.getDays().setFridayDrawable(getDayDrawable(activity.getDays().getFriday()));
        activity.getDays().setSaturdayDrawable(getDayDrawable(activity.getDays().getSaturday()));
        activity.getDays().setSundayDrawable(getDayDrawable(activity.getDays().getSunday()));
    }

    public void loadMissions() {
        subscription = api.getMissions()
                .flatMap(new Func1<MissionsResponse, Observable<List<Activity>>>() {
                    @Override
                    public Observable<List<Activity>> call(MissionsResponse missionsResponse) {
						// On an expired session the view is told, and no activity list is built
						// from this response.
						if (missionsResponse.isSessionExpired()) {
							getMvpView().sessionExpired();
							return null;
						}
                        List<Activity> activities = new ArrayList<>();
                        // Concatenates the nested lists in order; for example, inner lists of 2
                        // and 3 activities become one list of 5.
                        for (List<Activity> list : missionsResponse.getActivities()) {
                            activities.addAll(list);
                        }
                        return Observable.just(activities);
                    }
                })
				.flatMap(new Func1<List<Activity>, Observable<List<Activity>>>() {
					@Override
					public Observable<List<Activity>> call(List<Activity> activities) {
						// Changes the activity objects in place, so the list passed on holds the
						// same instances, now carrying drawable ids.
						for(Activity activity : activities){
                            applyDayDrawables(activity);
                        }

						return Observable.just(activities);
					}
				})

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
				.retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new Subscriber<List<Activity>>() {

                    @Override
                    public void onNext(List<Activity> activities) {
                        getMvpView().showActivities(activities);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
						// Reached only when retryWhen ends the stream with an error; network
						// errors get one message resource and all other errors get another.
						if(ErrorUtils.isNetworkError(e)) {
							getMvpView().showSnackBarError(2131755165);
						}else {
							getMvpView().showSnackBarError(2131755166);
						}
                    }
                });
    }

}
