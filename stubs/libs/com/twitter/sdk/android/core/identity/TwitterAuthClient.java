// Stand-in for Twitter Kit's TwitterAuthClient (not served by the registry): a plain stand-in.
// Result contract: authorize() starts, for result with request code 140, an Intent with action
// "com.twitter.sdk.android.core.identity.AUTHORIZE" (no activity in this app handles it; a test
// supplies the result). onActivityResult(140, RESULT_OK, data) with the String extra "tk" (the
// OAuth token) calls success with a TwitterSession whose getAuthToken().token is that value; any
// other result code, or a missing "tk", calls failure. If no activity takes the intent, failure is
// called at once. Other request codes are ignored.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public static final int REQUEST_CODE = 140;
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.core.identity.AUTHORIZE";
    public static final String EXTRA_TOKEN = "tk";

    private Callback<TwitterSession> pending;

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        try {
            activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            pending = null;
            callback.failure(new TwitterException("Twitter sign-in is not available"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        String token = data != null ? data.getStringExtra(EXTRA_TOKEN) : null;
        if (resultCode == Activity.RESULT_OK && token != null) {
            callback.success(new Result<>(new TwitterSession(new TwitterAuthToken(token))));
        } else {
            callback.failure(new TwitterException("Twitter sign-in was cancelled or failed"));
        }
    }
}
