/*
 * Runs password and social login requests against ApiInterface on an IO thread, delivers results
 * on the main thread, and turns each response into one LoginView call: verification, registration,
 * success or an error message. Both methods share one pipeline: loading shows on subscribe and
 * hides on terminate, errors are first reported through ErrorMessageSubscriber and then passed to
 * RetryOnErrorFunc tied to retryButtonClicked, and each call replaces the stored subscription.
 */
package io.iproject.koha.ui.login;

import com.securepreferences.SecurePreferences;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.login.LoginRequest;
import io.iproject.koha.data.model.login.LoginSocialRequest;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.keys.PreferenceKey;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginView> {

    private ApiInterface apiInterface;
    private SecurePreferences preferences;

    public LoginPresenter(ApiInterface apiInterface, SecurePreferences preferences) {
        this.apiInterface = apiInterface;
        this.preferences = preferences;
    }

    public void login(LoginRequest request) {
        subscription = apiInterface.userLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<UserLoginResponse>(this) {
                    @Override protected void onSuccess(UserLoginResponse data) {
                        // A null error marks success; otherwise the error's visible text is shown
                        // and nothing is stored.
                        if (data.getError() == null) {

                            //storing the emailid in preference
                            SecurePreferences.Editor editor = preferences.edit();
                            // Email and password are saved in two separate edits under the
                            // AUTO_LOGIN keys, and only after a successful response, so a failed
                            // attempt leaves earlier stored credentials in place.
                            editor.putString(PreferenceKey.AUTO_LOGIN_KEY.getKey(), request.getEmail());
                            editor.apply();

                            //storing the pass word in preference
                            SecurePreferences.Editor editor1 = preferences.edit();
                            editor1.putString(PreferenceKey.AUTO_LOGIN_VALUE.getKey(), request.getPassword());
                            editor1.apply();

                            // A true verify flag sends the user to verification instead of
                            // completing login.
                            if(data.isVerify()){
                                getMvpView().openVerification();
                            }

                            else {
                                getMvpView().onLoginSuccess(data);
                            }
                        } else {
                            getMvpView().showError(data.getError().getVisible());
                        }
                    }
                });
    }

    public void socialLogin(LoginSocialRequest request) {
        subscription = apiInterface.socialLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<UserLoginResponse>(this) {
                    @Override protected void onSuccess(UserLoginResponse data) {
                        if (data.getError() == null) {
                            // A null action means login is complete; the action "register" opens
                            // registration with that action; any other action falls through to the
                            // same verify check as password login. Unlike login, nothing is
                            // written to preferences here.
                            if(data.getAction() != null){
                                if(data.getAction().getAction().equals("register"))
                                getMvpView().openRegister(data.getAction());

                                else {
                                    if(data.isVerify()){
                                        getMvpView().openVerification();
                                    } else {
                                        getMvpView().onLoginSuccess(data);
                                    }
                                }
                            }
                            else{
                                getMvpView().onLoginSuccess(data);
                            }
                        } else {
                            getMvpView().showError(data.getError().getVisible());
                        }
                    }
                });
    }
}
