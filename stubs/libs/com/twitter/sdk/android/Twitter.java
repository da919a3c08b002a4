// Stand-in for Twitter Kit's Twitter kit (not served by the registry): a plain stand-in that
// keeps the app's TwitterAuthConfig. Sign-in is TwitterAuthClient's.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {

    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
