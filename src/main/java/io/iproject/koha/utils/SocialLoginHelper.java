package io.iproject.koha.utils;

import android.content.Intent;
import android.util.Log;

import com.facebook.login.m;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.twitter.sdk.android.core.o;
import com.twitter.sdk.android.core.q;
import com.twitter.sdk.android.core.t;

import io.iproject.koha.R;

import java.util.Arrays;

/**
 * Utility that helps make the related login calls to Google Sign In API, Facebook SDK and Twitter SDK
 * and returns the authentication token to the caller via a standardized callback.
 */

public class SocialLoginHelper implements com.google.android.gms.common.api.f_2.c_2 {
    /**
     * Only one of facebookCallbackManager and twitterAuthClient is set at a time. Each sign-in
     * method clears the other, so activity results go to the SDK used last.
     */
    private com.google.android.gms.common.api.f_2 googleApiClient;
    private com.facebook.e_2 facebookCallbackManager;
    private com.twitter.sdk.android.core.identity.i twitterAuthClient;
    private LoginCallback callback;

    public SocialLoginHelper(LoginCallback callback) {
        this.callback = callback;
    }

    private void handleGoogleSignInResult(com.google.android.gms.auth.api.signin.b_2 result) {
        GoogleSignInAccount googleSignInAccount = result.b();
        // A null account counts as failure; Google sign-in has no separate cancel path.
        if (googleSignInAccount != null) {
            callback.onTokenReceived(googleSignInAccount.k());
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
            com.google.android.gms.auth.api.signin.b_2 result = com.google.android.gms.auth.api.a_2.f.a(data);
            handleGoogleSignInResult(result);
        } else if (facebookCallbackManager != null) {
            facebookCallbackManager.a(requestCode, resultCode, data);
        } else if (twitterAuthClient != null) {
            twitterAuthClient.a(requestCode, resultCode, data);
        }
    }

    public void signInWithGoogle(android.support.v7.app.e_2 activity) {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.a_2(GoogleSignInOptions.p)
                .a(activity.getResources().getString((R.string.server_client_id)))
                .b().d().a();

        // Built once and reused on later sign-ins, keeping the first activity and options.
        if (googleApiClient == null) {
            com.google.android.gms.common.api.f_2.a_2 apiClientBuilder = new com.google.android.gms.common.api.f_2.a_2(activity).a(activity, this)
                    .a(com.google.android.gms.auth.api.a_2.e, signInOptions);
            googleApiClient = apiClientBuilder.a();
        }

        activity.startActivityForResult(com.google.android.gms.auth.api.a_2.f.a(googleApiClient), 2000);
    }

    @Override // connection failure listener
    public void a(com.google.android.gms.common.b_2 result) {
        callback.onLoginFailed();
    }

    public void signInWithTwitter(android.support.v7.app.e_2 activity) {
        facebookCallbackManager = null;
        twitterAuthClient = new com.twitter.sdk.android.core.identity.i();
        // Twitter reports only success or failure; onCancel is never called from this flow.
        twitterAuthClient.a(activity, new com.twitter.sdk.android.core.c_2<t>() {
            @Override
            public void a(com.twitter.sdk.android.core.h_2<t> result) {
                t session = result.a;
                o authToken = (o) session.a();
                callback.onTokenReceived(authToken.c);
            }

            @Override
            public void a(q exception) {
                callback.onLoginFailed();
            }
        });
    }

    public void signInWithFacebook(android.support.v7.app.e_2 activity) {
        twitterAuthClient = null;

        facebookCallbackManager = com.facebook.e_2.a_2.a();
        m.b().a(facebookCallbackManager, new com.facebook.g_2<com.facebook.login.o>() {

            @Override
            public void a(com.facebook.i error) {
                callback.onLoginFailed();
            }

            @Override
            public void a(com.facebook.login.o result) {

                callback.onTokenReceived(result.a().i());

                com.facebook.a_2.b(result.a());
            }

            @Override
            public void j() {
                callback.onCancel();
            }
        });

        // A stored, unexpired token is passed to the caller without showing a login. With no
        // token, or an expired one, a new login starts with the email, public_profile and
        // user_friends permissions.
        com.facebook.a_2 accessToken = com.facebook.a_2.n();
        if (accessToken == null) {
            Log.d("SocialLoginUtil", "CurrentAccessToken is NULL !!!");
            m.b().a();
            m.b().b(activity, Arrays.asList("email", "public_profile", "user_friends"));
        } else if (!accessToken.k()) {
            Log.d("SocialLoginUtil", "AccessToken Not Expired");
            callback.onTokenReceived(accessToken.i());
        } else { // AccessToken expired
            Log.d("SocialLoginUtil", "AccessToken not valid");
            m.b().a();
            com.facebook.a_2.p();
            m.b().b(activity, Arrays.asList("email", "public_profile", "user_friends"));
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
