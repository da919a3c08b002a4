package io.iproject.koha.base;

import a.b.a.b_2;

import android.support.v7.app.AppCompatDelegate;

import b.a.a.d.i;

import c.a.a.a.c_2;

import com.twitter.sdk.android.a_2;

/**
 * onCreate runs once per process, before any activity. This makes it the place for one-time setup.
 */
public class BaseApplication extends b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        // Allows vector drawables from resources to be used on older platform versions through
        // AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        com.facebook.m.c(getApplicationContext());
        i crashlyticsKit = new i.e_2()
                .a(false)
                .a();
        c_2.a(this, new c.a.a.a.i[]{
                new a_2(new com.twitter.sdk.android.core.m("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET")),
                new b.a.a.a_2.a_3()
                        .a(crashlyticsKit)
                        .a()});
    }
}
