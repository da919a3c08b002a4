/*
 * Runs once per process before any activity. It enables vector drawables from resources through
 * AppCompat, initializes the Facebook SDK, and starts Fabric with the Twitter and Crashlytics
 * kits. Extending MultiDexApplication lets the app load more than one dex file.
 */
package io.iproject.koha.base;

import android.support.multidex.MultiDexApplication;

import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import com.twitter.sdk.android.Twitter;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import io.fabric.sdk.android.Kit;

public class BaseApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // disabled(false) keeps crash reporting on; the core built here is passed to the
        // Crashlytics kit below.
        CrashlyticsCore crashlyticsKit = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Kit[]{
                new Twitter(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET")),
                new Crashlytics.Builder()
                        .core(crashlyticsKit)
                        .build()});
    }
}
