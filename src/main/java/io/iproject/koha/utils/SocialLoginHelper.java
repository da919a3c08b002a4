package io.iproject.koha.utils;

import android.content.Intent;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import io.iproject.koha.R;

import java.util.Arrays;

/**
 * Utility that helps make the related login calls to Google Sign In API, Facebook SDK and Twitter SDK
 * and returns the authentication token to the caller via a standardized callback.
 */

public class SocialLoginHelper implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    /**
     * Only one of facebookCallbackManager and twitterAuthClient is set at a time. Each sign-in
     * method clears the other, so activity results go to the SDK used last.
     */
    private com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    private com.facebook.CallbackManager facebookCallbackManager;
    private com.twitter.sdk.android.core.identity.TwitterAuthClient twitterAuthClient;
    private LoginCallback callback;

    public SocialLoginHelper(LoginCallback callback) {
        this.callback = callback;
    }

    private void handleGoogleSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
        GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
        // A null account counts as failure; Google sign-in has no separate cancel path.
        if (googleSignInAccount != null) {
            callback.onTokenReceived(googleSignInAccount.getIdToken());
        } else {
            callback.onLoginFailed();
        }
    }

    /**
     * Code 2000 must match the one passed to startActivityForResult in signInWithGoogle. Any other
     * code goes to Facebook if set, else to Twitter. It is dropped if neither is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void signInWithGoogle(android.support.v7.app.AppCompatActivity activity) {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getResources().getString((R.string.server_client_id)))
                .requestEmail().requestProfile().build();

        // Built once and reused on later sign-ins, keeping the first activity and options.
        if (googleApiClient == null) {
            com.google.android.gms.common.api.GoogleApiClient.Builder apiClientBuilder = new com.google.android.gms.common.api.GoogleApiClient.Builder(activity).enableAutoManage(activity, this)
                    .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, signInOptions);
            googleApiClient = apiClientBuilder.build();
        }

        activity.startActivityForResult(com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 2000);
    }

    @Override // connection failure listener
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        callback.onLoginFailed();
    }

    public void signInWithTwitter(android.support.v7.app.AppCompatActivity activity) {
        facebookCallbackManager = null;
        twitterAuthClient = new com.twitter.sdk.android.core.identity.TwitterAuthClient();
        // Twitter reports only success or failure; onCancel is never called from this flow.
        twitterAuthClient.authorize(activity, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(com.twitter.sdk.android.core.Result<TwitterSession> result) {
                TwitterSession session = result.data;
                TwitterAuthToken authToken = (TwitterAuthToken) session.getAuthToken();
                callback.onTokenReceived(authToken.token);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onLoginFailed();
            }
        });
    }

    public void signInWithFacebook(android.support.v7.app.AppCompatActivity activity) {
        twitterAuthClient = null;

        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new com.facebook.FacebookCallback<com.facebook.login.LoginResult>() {

            @Override
            public void onError(com.facebook.FacebookException error) {
                callback.onLoginFailed();
            }

            @Override
            public void onSuccess(com.facebook.login.LoginResult result) {

                callback.onTokenReceived(result.getAccessToken().getToken());

                com.facebook.AccessToken.setCurrentAccessToken(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });

        // A stored, unexpired token is passed to the caller without showing a login. With no
        // token, or an expired one, a new login starts with the email, public_profile and
        // user_friends permissions.
        com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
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
            com.facebook.AccessToken.refreshCurrentAccessTokenAsync();
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile", "user_friends"));
        }
    }

    /**
     * onCancel comes only from the Facebook flow.
     */
    public interface LoginCallback {
        void onTokenReceived(String token);

        void onLoginFailed();

        void onCancel();
    }
}
