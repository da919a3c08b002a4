/*
 * Subscriber for BaseResponse streams that holds the presenter weakly. onNext sends a
 * session-expired response to the view's sessionExpired and passes any other response to
 * onSuccess. onCompleted hides any error snackbar, and onError does nothing here.
 */
package io.iproject.koha.base;

import io.iproject.koha.data.model.BaseResponse;

import java.lang.ref.WeakReference;
import rx.Subscriber;

public abstract class ResponseSubscriber<K extends BaseResponse> extends Subscriber<K> {

    private WeakReference<BasePresenter> presenterRef;

    public ResponseSubscriber(BasePresenter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onCompleted() {
        // Touches the view only while the presenter is still reachable and has a view attached.
        if (presenterRef.get() != null && presenterRef.get().isViewAttached()) {
            presenterRef.get().getMvpView().hideSnackBarError();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    protected abstract void onSuccess(K response);

    @Override
    public void onNext(K response) {
        if (response.isSessionExpired()) {
            if (presenterRef.get() != null && presenterRef.get().isViewAttached()) {
                presenterRef.get().getMvpView().sessionExpired();
            }
        } else {
            // onSuccess runs whether or not a view is attached, so subclasses check that
            // themselves.
            onSuccess(response);
        }
    }

}
