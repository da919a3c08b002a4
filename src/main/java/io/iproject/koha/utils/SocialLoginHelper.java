/*
 * Runs Google, Facebook and Twitter sign-in from an activity and reports each outcome through one
 * LoginCallback: a token string on success, onLoginFailed on error, and onCancel when the user
 * cancels. A caller starts one of the signInWith methods and must forward the activity's
 * onActivityResult to this helper. That method sends request code 2000 to Google and any other
 * code to whichever Facebook or Twitter client is currently set. Starting Facebook clears the
 * Twitter client and starting Twitter clears the Facebook one, so only the flow started last
 * receives those results.
 */
package io.iproject.koha.utils;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.iproject.koha.R;

import java.util.Arrays;

/**
 * Utility that helps make the related login calls to Google Sign In API, Facebook SDK and Twitter SDK
 * and returns the authentication token to the caller via a standardized callback.
 */

public class SocialLoginHelper implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Built on the first Google sign-in and reused afterwards. enableAutoManage ties its
     * connection to the lifecycle of the activity it was built with.
     */
    private GoogleApiClient googleApiClient;
    private CallbackManager facebookCallbackManager;
    private TwitterAuthClient twitterAuthClient;
    /**
     * Receives the result of every provider.
     */
    private LoginCallback callback;

    public SocialLoginHelper(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * A null account means sign-in did not produce an account and is reported as a failure. On
     * success the ID token requested in signInWithGoogle is passed on.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
        if (googleSignInAccount != null) {
            callback.onTokenReceived(googleSignInAccount.getIdToken());
        } else {
            callback.onLoginFailed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 must match the request code used in signInWithGoogle. It is checked first, so a
        // Google result never reaches the Facebook or Twitter client.
        if (requestCode == 2000) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void signInWithGoogle(AppCompatActivity activity) {
        // requestIdToken with server_client_id makes the signed-in account carry an ID token
        // issued for that client.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getResources().getString((R.string.server_client_id)))
                .requestEmail().requestProfile().build();

        // The client is built only once. On later calls the options built above and the activity
        // passed in are not applied to it; the first ones stay in effect.
        if (googleApiClient == null) {
            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(activity).enableAutoManage(activity, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions);
            googleApiClient = apiClientBuilder.build();
        }

        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 2000);
    }

    @Override // connection failure listener
    public void onConnectionFailed(ConnectionResult result) {
        callback.onLoginFailed();
    }

    public void signInWithTwitter(AppCompatActivity activity) {
        facebookCallbackManager = null;
        // A new Twitter client is made on each call. On success only the OAuth token string is
        // passed on, without its secret.
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                TwitterAuthToken authToken = session.getAuthToken();
                callback.onTokenReceived(authToken.token);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onLoginFailed();
            }
        });
    }

    public void signInWithFacebook(AppCompatActivity activity) {
        twitterAuthClient = null;

        // A fresh callback manager is made on each call and registered with the shared
        // LoginManager. Results only reach it when onActivityResult forwards them.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onError(FacebookException error) {
                callback.onLoginFailed();
            }

            @Override
            public void onSuccess(LoginResult result) {

                callback.onTokenReceived(result.getAccessToken().getToken());

                // The token is handed to the caller first and then stored as the current token. A
                // later call can then take the non-expired branch below and skip the login UI.
                AccessToken.setCurrentAccessToken(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });

        // There are three cases. With no stored token, the helper logs out and starts a fresh
        // login asking for email, public_profile and user_friends. With an unexpired token, it
        // returns that token at once without any UI. With an expired token, it logs out, asks for
        // an asynchronous refresh and also starts a fresh login. Login results come back through
        // onActivityResult into the callback registered above.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            Log.d("SocialLoginUtil", "CurrentAccessToken is NULL !!!");
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile", "user_friends"));
        } else if (!accessToken.isExpired()) {
            Log.d("SocialLoginUtil", "AccessToken Not Expired");
            callback.onTokenReceived(accessToken.getToken());
        } else { // AccessToken expired
            Log.d("SocialLoginUtil", "AccessToken not valid");
            LoginManager.getInstance().logOut();
            AccessToken.refreshCurrentAccessTokenAsync();
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile", "user_friends"));
        }
    }

    /**
     * In this helper, onCancel is called only by the Facebook flow. Google and Twitter report
     * every non-success as onLoginFailed.
     */
    public interface LoginCallback {
        void onTokenReceived(String token);

        void onLoginFailed();

        void onCancel();
    }
}
