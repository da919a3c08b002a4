package io.iproject.koha.ui.main.transactions;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.usertransactions.UserTransactionResponse;
import io.iproject.koha.data.network.ApiInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the user's transactions and passes the list unchanged to the view.
 */
public class TransactionMainPresenter extends BasePresenter<TransactionMainView> {

    private ApiInterface apiInterface;

    public TransactionMainPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void loadTransactions() {

        // The chain is stored in the inherited subscription field, and each call overwrites the
        // previous one. Results are observed on the Android main thread, so the view can touch
        // widgets directly.
        subscription = (apiInterface.getTransactions())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<UserTransactionResponse>(this) {

                    @Override
                    protected void onSuccess(UserTransactionResponse response) {

                        // The list goes straight to the adapter, which calls size() on it. A null
                        // list would throw when the adapter asks for its item count.
                        getMvpView().showTransactions(response.getTransactions());
                    }
                });
    }
}
