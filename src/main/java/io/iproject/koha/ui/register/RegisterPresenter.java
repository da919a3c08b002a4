/*
 * Checks registration input and sends it to the server. register refuses the call when a mandatory
 * field is empty or the passwords differ, and it replaces an empty invitation code with null. It
 * then calls sendRegisterRequest, which runs the API call on the IO scheduler and reports on the
 * main thread to the attached RegisterView. A response that carries an error object is shown as an
 * error instead of counting as a registration.
 */
package io.iproject.koha.ui.register;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.register.RegisterRequest;
import io.iproject.koha.data.model.register.RegisterResponse;
import io.iproject.koha.data.network.ApiInterface;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private ApiInterface apiInterface;

    public RegisterPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void sendRegisterRequest(RegisterRequest registerRequest) {

        // The call is stored in the inherited subscription field. showLoading runs when the call
        // is subscribed and dismissLoading when it succeeds or fails. Errors go to
        // ErrorMessageSubscriber, and retryWhen with retryButtonClicked lets a failed request be
        // subscribed again.
        subscription = apiInterface.userRegister(registerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc(retryButtonClicked))
                .subscribe(new ResponseSubscriber<RegisterResponse>(this) {

                    @Override
                    protected void onSuccess(RegisterResponse response) {
                        // A response that arrives normally can still carry an error. Only a null
                        // error counts as a registration; otherwise the error's visible text is
                        // shown.
                        if (response.getError() == null) {
                            RegisterPresenter.this.getMvpView().onRegistered(response);
                        } else {
                            //showing error
                            RegisterPresenter.this.getMvpView().showError(response.getError().getVisible());
                        }
                    }
                });
    }

    public void register(String email, String name, String surname, String password,
                         String confirmPassword, String invitationCode, String role) {

        boolean valid = true;
        // Empty fields were already marked by the activity, so no message is shown for them here.
        // The mismatch check runs only when every field is filled.
        if (email.length() == 0 || name.length() == 0 || surname.length() == 0
                || password.length() == 0 || confirmPassword.length() == 0) {
            valid = false;
        }
        if (valid && !password.equals(confirmPassword)) {
            getMvpView().showPasswordMismatch();
            valid = false;
        }

        // An empty invitation code becomes null, so the request carries no code rather than an
        // empty one.
        if ("".equals(invitationCode)) {
            invitationCode = null;
        }

        if (valid) {
            // confirmPassword is sent along with password, even though the two were just checked
            // to be equal.
            sendRegisterRequest(new RegisterRequest(email, name, surname, password, confirmPassword, invitationCode, role));
        }
    }

}
