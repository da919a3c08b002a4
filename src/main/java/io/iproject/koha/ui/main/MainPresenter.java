/*
 * Runs the main screen's server calls and turns their results into MainView updates and stored
 * state. Each call runs on the RxJava io scheduler and delivers on the Android main thread, and
 * results reach the view through ResponseSubscriber callbacks. The profile and donation results
 * are written to AppPreferences before the view is refreshed, and both then pass the user to
 * showUserPopups, so one response can open several popups. Only the announcements chain reports
 * errors to the view and can be retried.
 */
package io.iproject.koha.ui.main;

import android.util.Log;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.announcements.AnnouncementsResponse;
import io.iproject.koha.data.model.donation.DonateRequest;
import io.iproject.koha.data.model.donation.DonateResponse;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.model.merchants.MerchantsCategoriesResponse;
import io.iproject.koha.data.model.push.PushRegisterRequest;
import io.iproject.koha.data.model.push.PushRegisterResponse;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.utils.AppPreferences;

/**
 * Presenter for the main screen. Each request method stores its chain in the inherited subscription
 * field, so starting a request replaces the reference to the previous one.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Source of every request this presenter makes.
     */
    private ApiInterface apiInterface;

    /**
     * Shared local store that holds the saved login response, the push token and the merchant
     * categories used by these calls.
     */
    private AppPreferences userStorage;

    public MainPresenter(ApiInterface apiInterface, AppPreferences userStorage) {
        this.apiInterface = apiInterface;
        this.userStorage = userStorage;
    }

    /**
     * Get Announcements
     */
    public void loadAnnouncements() {
        // doOnError sits before retryWhen, so each failed attempt reaches ErrorMessageSubscriber
        // first. RetryOnErrorFunc, built on the inherited retryButtonClicked, then decides whether
        // the chain is subscribed again.
        subscription = apiInterface.getAnnouncements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(
                        retryButtonClicked))
                .subscribe(new ResponseSubscriber<AnnouncementsResponse>(this) {
                    @Override
                    protected void onSuccess(AnnouncementsResponse response) {
                        getMvpView().showAnnouncements(response.getAnnouncements());
                    }
                });
    }

    /**
     * Show User Popups
     *
     * @param user the user whose pending popups are shown
     */
    public void showUserPopups(User user) {
        // Each popup is checked on its own, so a user with a transaction popup and a feedback
        // badge gets showTransactionPopup and then one showBadgePopup. The order of the view calls
        // is fixed by the order of these checks.
        if (user.getTransactionPopup() != null) {
            getMvpView().showTransactionPopup(user.getTransactionPopup());
        }
        if (user.getUserLevelUpPopup() != null) {
            // The level-up value goes through Integer.valueOf. promoter is always false from this
            // presenter.
            getMvpView().showLevelUp(Integer.valueOf(user.getUserLevelUpPopup()), false);
        }
        // The three badge kinds share showBadgePopup and differ only in the points and name
        // passed.
        if (user.getCategoryBadgePopup() != null) {
            getMvpView().showBadgePopup(user.getCategoryBadgePopup().getPoints(), user.getCategoryBadgePopup().getName());
        }
        if (user.getFeedbackBadgePopup() != null) {
            getMvpView().showBadgePopup(user.getFeedbackBadgePopup().getPoints(), user.getFeedbackBadgePopup().getName());
        }
        if (user.getAmbassadorBadgePopup() != null) {
            getMvpView().showBadgePopup(user.getAmbassadorBadgePopup().getPoints(), user.getAmbassadorBadgePopup().getName());
        }

        if (user.isBePromoterPopup()) {
            getMvpView().showPromoterPopup();
        }

    }

    /**
     * Donate points to the school
     *
     * @param points the number of points to donate
     */
    public void donatePoints(Integer points) {
        // Sends the donation with no retry or error hook. A refusal by the server arrives as a
        // response whose error field is set.
        subscription = apiInterface.donatePointToSchool(new DonateRequest(points))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<DonateResponse>(this) {
                    @Override
                    protected void onSuccess(DonateResponse response) {
                        // On success only the current points are patched into the stored user, and
                        // the rest is kept. For example, a stored user with 120 points and a
                        // response with userPoints 80 ends up with 80 points and nothing else
                        // changed. Saving comes before showUser so the screen and storage agree,
                        // and the popups are taken from the stored user, not from the response.
                        if (response.getError() == null) {
                            UserLoginResponse userLoginResponse = userStorage.getUser();
                            userLoginResponse.getUser().getLevel().setCurrent_points(response.getUserPoints());
                            userStorage.saveUser(userLoginResponse);
                            getMvpView().showUser(userLoginResponse);
                            showUserPopups(userLoginResponse.getUser());
                        } else if (response.getError().getVisible() != null) {
                            getMvpView().showErrorMessageDialog(response.getError().getVisible());
                        }
                    }
                });
    }

    /**
     * Register Push
     */
    public void registerPush() {
        // The request carries whatever push token is stored in preferences under PUSH_TOKEN.
        PushRegisterRequest pushRegisterRequest = new PushRegisterRequest(userStorage.getString(PreferenceKey.PUSH_TOKEN, ""));
        subscription = apiInterface.registerPush(pushRegisterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<PushRegisterResponse>(this) {
                    @Override
                    protected void onSuccess(PushRegisterResponse response) {
                        // The response is only logged as JSON; nothing is stored or shown.
                        Log.d("pushRegisterResponse", new Gson().toJson(response));
                    }
                });
    }

    /**
     * Load the user profile
     */
    public void loadUserProfile() {
        subscription = apiInterface.userProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserLoginResponse>(this) {
                    @Override
                    protected void onSuccess(UserLoginResponse response) {
                        // A profile that carries an error is ignored: nothing is saved, shown or
                        // popped up.
                        if (response.getError() == null) {
                            userStorage.saveUser(response);
                            getMvpView().showUser(response);
                            showUserPopups(response.getUser());
                        }
                    }
                });
    }

    /**
     * Get Categories
     */
    public void loadCategories() {
        subscription = apiInterface.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asObservable()
                .subscribe(new ResponseSubscriber<MerchantsCategoriesResponse>(this) {
                    @Override
                    protected void onSuccess(MerchantsCategoriesResponse response) {

                        // Categories are saved as received, with no error check and no view
                        // update.
                        userStorage.saveCategories(response.getCategories());
                    }
                });
    }

}
