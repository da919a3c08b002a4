/*
 * Plugged into the OkHttp client that ApiClient builds, so each Retrofit call passes through it
 * before reaching the network.
 */
package io.iproject.koha.data.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

// Adds the API version header to every outgoing request.
public class VersionHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any Version value already set rather than adding a second one.
        requestBuilder.header("Version", "1");
        requestBuilder.method(request.method(), request.body());
        return chain.proceed(requestBuilder.build());
    }
}
