package io.iproject.koha.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Tells connection and network failures apart from server errors.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The server could not be reached: no route or host, refused, or timed out.
     */
    public static boolean isConnectionError(Throwable throwable) {
        return throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException;
    }

    /**
     * Any I/O failure of the call; an HTTP error reply is not one.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof IOException;
    }
}
