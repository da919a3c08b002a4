/*
 * Both methods run an ApiInterface call on the io scheduler, deliver results on the Android main
 * thread, report errors through ErrorMessageSubscriber and retry through RetryOnErrorFunc built on
 * retryButtonClicked. Only the support request shows a loading indicator.
 */
package io.iproject.koha.ui.schooldetails;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.schooldetails.SchoolDetailsResponse;
import io.iproject.koha.data.model.schooldetails.SupportSchoolRequest;
import io.iproject.koha.data.model.schooldetails.SupportSchoolResponse;
import io.iproject.koha.data.network.ApiInterface;

/**
 * Loads school details and sends support requests, passing the results to SchoolDetailsView. Each
 * call replaces the shared subscription field.
 */
public class SchoolDetailsPresenter extends BasePresenter<SchoolDetailsView> {
    private ApiInterface apiInterface;

    public SchoolDetailsPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void loadSchoolDetails(int schoolId) {
        // No loading callbacks are attached, so the details load in the background without an
        // indicator.
        subscription = apiInterface.getSchoolDetails(schoolId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<SchoolDetailsResponse>(this) {
                    @Override
                    protected void onSuccess(SchoolDetailsResponse data) {
                        SchoolDetailsPresenter.this.getMvpView().showSchoolDetails(data.getSchoolDetails());
                    }
                });
    }

    public void sendSupportRequest(SupportSchoolRequest supportSchoolRequest) {
        // doOnSubscribe and doOnTerminate sit upstream of retryWhen, so each retry shows the
        // loading indicator again and each end of the request dismisses it.
        subscription = apiInterface.supportSchool(supportSchoolRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMvpView().showLoading()).doOnTerminate(() -> getMvpView().dismissLoading())
                .doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<SupportSchoolResponse>(this) {
                    @Override
                    protected void onSuccess(SupportSchoolResponse data) {
                        // The response body is ignored and an empty message is passed on.
                        SchoolDetailsPresenter.this.getMvpView().notifySupportSent("");
                    }
                });
    }
}
