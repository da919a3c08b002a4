/*
 * Fetches the user's kid relations, or sends an approve or reject request, and turns either reply
 * into one flat list for KidsMvpView. Both calls run the network request on the io scheduler and
 * deliver on the main thread. They report errors through ErrorMessageSubscriber and retry through
 * RetryOnErrorFunc, which is given retryButtonClicked. Each call stores its subscription in the
 * shared subscription field, so the latest call replaces the earlier reference.
 */
package io.iproject.koha.ui.main.kids;

import android.util.Log;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.relations.ActionRequest;
import io.iproject.koha.data.model.relations.Approved;
import io.iproject.koha.data.model.relations.Invited;
import io.iproject.koha.data.model.relations.Relations;
import io.iproject.koha.data.network.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class KidsPresenter extends BasePresenter<KidsMvpView> {

    private ApiInterface api;

    public KidsPresenter(ApiInterface api) {
        this.api = api;
    }


    public void loadKids() {
        subscription = api.getKids().flatMap(kidsResponse -> {

                if (kidsResponse.isSessionExpired()) {
                    getMvpView().sessionExpired();
                    return null;
                }
                // Approved kids come first with pending false and their completion, then invited
                // ones with pending true and a null completion. For example, two approved and one
                // invited give a list of three whose last entry is the pending one.
                List<Relations> relations = new ArrayList<>();

                if (kidsResponse.getConnections().getApproved() != null) {
                    for (Approved approved : kidsResponse.getConnections().getApproved()) {
                        relations.add(new Relations(approved.getId(), approved.getName(), approved.getImageUrl(), approved.getLevel(), approved.getCompletion(), approved.getProgress(), approved.getEmail(), false));
                    }
                }

                if (kidsResponse.getConnections().getInvited() != null) {
                    for (Invited waiting : kidsResponse.getConnections().getInvited()) {
                        relations.add(new Relations(waiting.getId(), waiting.getName(), waiting.getImageUrl(), waiting.getLevel(), null, waiting.getProgress(), waiting.getEmail(), true));
                    }
                }
                return Observable.just(relations);

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked)).subscribe(new Subscriber<List<Relations>>() {
            @Override
            public void onNext(List<Relations> relations) {
                // A non-empty list goes to showKids; an empty reply, or one with neither approved
                // nor invited entries, goes to showEmpty.
                if (relations.size() > 0)
                    getMvpView().showKids(relations);
                else
                    getMvpView().showEmpty();
            }

            @Override
            public final void onCompleted() {
                Log.d("getKids", "onCompleted");
            }

            @Override
            public final void onError(Throwable e) {
                // Reached only when RetryOnErrorFunc passes the error on instead of retrying; the
                // throwable is logged as JSON.
                Log.e("getKids Error", new Gson().toJson(e));

                // The view check matters because this can run after the fragment has detached the
                // presenter.
                if (isViewAttached()) {
                    getMvpView().showEmpty();
                }

            }
        });
    }


    public void sendAction(ActionRequest actionRequest) {
        // Maps the reply exactly as loadKids does, so after an approve or reject the list shown is
        // the server's updated set.
        subscription = api.relativeAction(actionRequest).flatMap(kidsResponse -> {

                if (kidsResponse.isSessionExpired()) {
                    getMvpView().sessionExpired();
                    return null;
                }

                List<Relations> relations = new ArrayList<>();

                if (kidsResponse.getConnections().getApproved() != null) {
                    for (Approved approved : kidsResponse.getConnections().getApproved()) {
                        relations.add(new Relations(approved.getId(), approved.getName(), approved.getImageUrl(), approved.getLevel(), approved.getCompletion(), approved.getProgress(), approved.getEmail(), false));
                    }
                }

                if (kidsResponse.getConnections().getInvited() != null) {
                    for (Invited waiting : kidsResponse.getConnections().getInvited()) {
                        relations.add(new Relations(waiting.getId(), waiting.getName(), waiting.getImageUrl(), waiting.getLevel(), null, waiting.getProgress(), waiting.getEmail(), true));
                    }
                }
                return Observable.just(relations);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked)).subscribe(new Subscriber<List<Relations>>() {
            @Override
            public void onNext(List<Relations> relations) {
                Log.d("getKids", new Gson().toJson(relations));
                if (relations.size() > 0)
                    getMvpView().showKids(relations);
                else
                    getMvpView().showEmpty();
            }

            @Override
            public final void onCompleted() {
                Log.d("getKids", "onCompleted");
            }

            @Override
            public final void onError(Throwable e) {
                Log.e("getKids Error", new Gson().toJson(e));
                // As in loadKids, the error may arrive after the fragment has detached the presenter.
                if (isViewAttached()) {
                    getMvpView().showEmpty();
                }
            }
        });
    }
}
