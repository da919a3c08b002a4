/*
 * Error action for Rx subscriptions. It logs the message and shows an indefinite error snackbar
 * with retry: the connection message when ErrorUtils classifies the throwable as a connection or
 * network error, and the server message otherwise. The view is held weakly, so a pending request
 * does not keep a closed screen reachable.
 */
package io.iproject.koha.base;

import android.util.Log;

import rx.functions.Action1;

import io.iproject.koha.R;

import io.iproject.koha.utils.ErrorUtils;

import java.lang.ref.WeakReference;

public class ErrorMessageSubscriber<K extends Throwable> implements Action1<K> {
    private WeakReference<MvpView> viewRef;

    public ErrorMessageSubscriber(MvpView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void call(K throwable) {
        // String.valueOf turns a null message into the text null.
        Log.e("onError", String.valueOf(throwable.getMessage()));
        // A view that is already gone has nothing to show the message on.
        MvpView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (ErrorUtils.isConnectionError(throwable) || ErrorUtils.isNetworkError(throwable)) {
            view.showSnackBarError(R.string.error_connection);
        } else {
            view.showSnackBarError(R.string.error_server);
        }
    }
}
