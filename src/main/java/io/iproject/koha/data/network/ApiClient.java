/*
 * Lazily builds one shared Retrofit instance with a persistent cookie jar, 60-second timeouts and
 * the Version header interceptor, then creates ApiInterface proxies from it.
 */
package io.iproject.koha.data.network;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Built on the first getRetrofit call and reused afterwards, so the context passed on later
     * calls is ignored.
     */
    private static Retrofit retrofit;

    public static Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            // Cookies are persisted to SharedPreferences, so server cookies outlive the process.
            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cookieJar(cookieJar);
            builder.readTimeout(0, TimeUnit.NANOSECONDS);
            // This call replaces the zero set just before it, so reads time out after 60 seconds.
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.addInterceptor(new VersionHeaderInterceptor());
            // The base URL comes from the koha.api.url system property when it is set; endpoint
            // paths without a leading slash resolve under it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("koha.api.url", "https://backend.example/rest/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiInterface createApi(Context context){
        return getRetrofit(context).create(ApiInterface.class);
    }
}
