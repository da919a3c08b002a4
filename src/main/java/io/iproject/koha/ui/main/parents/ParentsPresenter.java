/*
 * Fetches relation data from the API and turns it into one flat list of Relations for ParentsView.
 * loadParents and performRelativeAction build the same chain. The request runs on the io scheduler
 * and the response is converted in flatMap. Errors are reported through ErrorMessageSubscriber and
 * handed to RetryOnErrorFunc together with retryButtonClicked, and results arrive on the main
 * thread. Both methods assign the subscription field shared from BasePresenter. A list with
 * entries goes to showRelations and an empty one goes to showEmpty.
 */
package io.iproject.koha.ui.main.parents;

import android.util.Log;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.data.model.relations.ActionRequest;
import io.iproject.koha.data.model.relations.Approved;
import io.iproject.koha.data.model.relations.Invited;
import io.iproject.koha.data.model.relations.Relations;
import io.iproject.koha.data.model.relations.RelationsResponse;
import io.iproject.koha.data.network.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class ParentsPresenter extends BasePresenter<ParentsView> {

    private ApiInterface apiService;

    /**
     * apiService is the only dependency, and it supplies both getParents and relativeAction.
     */
    public ParentsPresenter(ApiInterface apiService) {
        this.apiService = apiService;
    }

    public void loadParents() {
        // Each call replaces subscription with the new chain.
        subscription = apiService.getParents()
                .flatMap(new Func1<RelationsResponse, Observable<List<Relations>>>() {
                    @Override
                    public Observable<List<Relations>> call(RelationsResponse relationsResponse) {

                        // An expired session is reported to the view before any connections are
                        // read.
                        if (relationsResponse.isSessionExpired()) {
                            getMvpView().sessionExpired();
                            return null;
                        }

                        // Approved entries are added before invited ones, and a null group is
                        // skipped. For example, two approved and one invited give three items: the
                        // first two have the last flag false and the third has it true.
                        List<Relations> relationsList = new ArrayList<>();

                        if (relationsResponse.getConnections().getApproved() != null) {
                            for (Approved parent : relationsResponse.getConnections().getApproved()) {
                                relationsList.add(new Relations(parent.getId(), parent.getName(), parent.getImageUrl(), parent.getLevel(), parent.getCompletion(), parent.getProgress(), parent.getEmail(), false));
                            }
                        }

                        if (relationsResponse.getConnections().getInvited() != null) {
                            for (Invited parent : relationsResponse.getConnections().getInvited()) {
                                // Invited entries have no completion value, so null fills that
                                // slot.
                                relationsList.add(new Relations(parent.getId(), parent.getName(), parent.getImageUrl(), parent.getLevel(), null, parent.getProgress(), parent.getEmail(), true));
                            }
                        }

                        return Observable.just(relationsList);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked)).subscribe(new Subscriber<List<Relations>>() {
                    @Override
                    public void onNext(List<Relations> relationsList) {

                        // The size check decides between the list and the empty state, so zero
                        // connections never reach showRelations.
                        if (relationsList.size() > 0)
                            getMvpView().showRelations(relationsList);
                        else
                            getMvpView().showEmpty();
                    }

                    @Override
                    public final void onCompleted() {
                        Log.d("getParents", "onCompleted");
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e("getParents Error", new Gson().toJson(e));

                        // By the time an error ends the stream the view may have been detached, so
                        // it is checked before showEmpty is called.
                        if (isViewAttached())
                            getMvpView().showEmpty();
                    }
                });
    }

    /**
     * Converts the response to an action request exactly as loadParents does, so the returned
     * connections replace the list on screen.
     */
    public void performRelativeAction(ActionRequest actionRequest) {
        subscription = apiService.relativeAction(actionRequest).flatMap(new Func1<RelationsResponse, Observable<List<Relations>>>() {
            @Override
            public Observable<List<Relations>> call(RelationsResponse relationsResponse) {

                if (relationsResponse.isSessionExpired()) {
                    getMvpView().sessionExpired();
                    return null;
                }

                List<Relations> relationsList = new ArrayList<>();

                if (relationsResponse.getConnections().getApproved() != null) {
                    for (Approved parent : relationsResponse.getConnections().getApproved()) {
                        relationsList.add(new Relations(parent.getId(), parent.getName(), parent.getImageUrl(), parent.getLevel(), parent.getCompletion(), parent.getProgress(), parent.getEmail(), false));
                    }
                }

                if (relationsResponse.getConnections().getInvited() != null) {
                    for (Invited parent : relationsResponse.getConnections().getInvited()) {
                        // Invited entries again get null for completion and true as the last flag,
                        // matching loadParents.
                        relationsList.add(new Relations(parent.getId(), parent.getName(), parent.getImageUrl(), parent.getLevel(), null, parent.getProgress(), parent.getEmail(), true));
                    }
                }

                return Observable.just(relationsList);
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView())).retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new Subscriber<List<Relations>>() {
                    @Override
                    public void onNext(List<Relations> relationsList) {

                        if (relationsList.size() > 0)
                            getMvpView().showRelations(relationsList);
                        else
                            getMvpView().showEmpty();
                    }

                    @Override
                    public final void onCompleted() {
                        Log.d("relativeAction", "onCompleted");
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e("relativeAction Error", new Gson().toJson(e));
                        getMvpView().showEmpty();
                    }
                });
    }
}
