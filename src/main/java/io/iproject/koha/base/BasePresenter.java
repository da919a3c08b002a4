/*
 * Keeps the attached view and at most one subscription, and unsubscribes that subscription when
 * the view detaches. retry emits on retryButtonClicked, which RetryOnErrorFunc pairs with errors,
 * so a failed request subscribes again when the user taps retry.
 */
package io.iproject.koha.base;

import rx.subjects.PublishSubject;
import rx.Subscription;

public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    private T mMvpView;
    /**
     * Subclasses store their request here; detachView unsubscribes only this one subscription.
     */
    public Subscription subscription;

    /**
     * A PublishSubject emits only to current subscribers, so a tap made while nothing is waiting
     * for a retry is dropped.
     */
    public PublishSubject<Object> retryButtonClicked = PublishSubject.create();

    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public T getMvpView() {
        return mMvpView;
    }

    /**
     * Callbacks check this before touching the view, because the view becomes null after
     * detachView.
     */
    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public void retry() {
        retryButtonClicked.onNext(new Object());
    }

}
