/*
 * Signs in through Facebook, Google and Twitter without their SDK screens. Each test clicks a
 * provider button, checks the for-result start through sentForResult, and feeds back the result
 * the provider's SDK would parse. assertSignedIn then expects the dashboard, a finishing login
 * screen and an account from the server's social domain.
 */
package io.iproject.koha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Method;
import java.util.Arrays;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.ui.main.MainDashboardActivity;

/**
 * Social sign-in: the app starts each provider's sign-in; the test answers as the provider's
 * sign-in screen would (the activity result its SDK parses), then the app posts the token.
 */
public class SocialLoginTest extends KohaTestCase {

    @Test
    public void facebookTokenSignsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        view(login, R.id.facebookLoginButton).performClick();
        // The request the Facebook SDK sent is read back, so the result can be built for that same
        // request.
        IntentForResult sent = sentForResult(login, FacebookActivity.class.getName());
        Parcelable request = sent.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1",
                Arrays.asList("email", "public_profile", "user_friends"), null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The result type's factory is not public, so it is found by reflection with its two
        // parameter types and made accessible before the static call.
        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", requestType, AccessToken.class);
        tokenResult.setAccessible(true);
        Parcelable result = (Parcelable) tokenResult.invoke(null, request, token);
        // The result goes under the extra key the Facebook SDK reads when the activity returns.
        shadowOf(login).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", result));
        assertSignedIn(login);
    }

    @Test
    public void googleAccountSignsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        view(login, R.id.googlePlusLoginButton).performClick();
        IntentForResult sent = sentForResult(login, SignInHubActivity.class.getName());
        // The account is built from JSON. expirationTime is in seconds, now plus 3600, so a clock
        // at 1,000,000,000,000 ms gives 1,000,003,600, and the token is an hour from expiring.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-1\",\"tokenId\":\"google-token-1\","
                + "\"email\":\"g1@gmail.example\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[\"email\",\"profile\"]}");
        shadowOf(login).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        assertSignedIn(login);
    }

    @Test
    public void twitterTokenSignsIn() {
        LoginActivity login = start(LoginActivity.class);
        view(login, R.id.twitterLoginButton).performClick();
        // Twitter's screen is not checked by class; its request code 140 is checked instead.
        IntentForResult sent = sentForResult(login, null);
        assertEquals(140, sent.requestCode);
        shadowOf(login).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra(TwitterAuthClient.EXTRA_TOKEN, "tw-token-1"));
        assertSignedIn(login);
    }

    /** The sign-in screen the app started for a result (taken off both of Robolectric's lists). */
    private IntentForResult sentForResult(Activity activity, String screen) {
        // Taking the start off both lists matters: otherwise nextStarted in assertSignedIn would
        // return the sign-in screen rather than the dashboard.
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(sent.intent, shadowOf(app).getNextStartedActivity());
        if (screen != null) assertEquals(screen, sent.intent.getComponent().getClassName());
        return sent;
    }

    private void assertSignedIn(LoginActivity login) {
        assertEquals(MainDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Each social login in these tests comes back with an address at social.example.
        assertTrue(CurrentUser.getInstance(login).getUser().getEmail().endsWith("@social.example"));
    }
}
