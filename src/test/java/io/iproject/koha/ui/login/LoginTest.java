/*
 * Covers email login and what the app does with the server's answer. A success opens the dashboard
 * and stores the session, refusals show the server's text, and answers whose action asks for
 * verification or registration open those screens for a result. logIn fills the two fields and
 * presses the button, and nextForResult takes the next for-result start off the activity's list.
 */
package io.iproject.koha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.Action;
import io.iproject.koha.data.model.register.RegisterRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.register.RegisterActivity;
import io.iproject.koha.ui.verification.VerificationActivity;
import io.iproject.koha.utils.AppPreferences;

public class LoginTest extends KohaTestCase {
    @Test
    public void rightPasswordOpensTheDashboardAndKeepsTheLogin() {
        LoginActivity login = start(LoginActivity.class);
        logIn(login, PARENT, PASSWORD);
        // A successful login starts the dashboard, finishes the login screen, fills CurrentUser
        // and sets the LOGIN flag.
        assertEquals(MainDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(PARENT, CurrentUser.getInstance(login).getUser().getEmail());
        assertTrue(AppPreferences.getInstance(login).getBoolean(PreferenceKey.LOGIN, false));
    }

    @Test
    public void refusedLoginsShowTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        logIn(login, PARENT, "wrong");
        dialogWith("Wrong e-mail or password.").dismiss();
        // The form sends empty fields as they are; the server's refusal is what the user sees.
        logIn(login, PARENT, "");
        dialogWith("Please enter your e-mail and password.");
        // Neither refusal started an activity or set the LOGIN flag.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance(login).getBoolean(PreferenceKey.LOGIN, false));
    }

    @Test
    public void answersAskingForVerificationOrRegistrationOpenThoseScreens() {
        // An account that was registered but never verified: its login answers action "verify".
        ApiClient.createApi(app).userRegister(new RegisterRequest("new@example.com", "New", "Parent",
                PASSWORD, PASSWORD, null, "parent")).toBlocking().first();
        LoginActivity login = start(LoginActivity.class);
        logIn(login, "new@example.com", PASSWORD);
        IntentForResult verification = nextForResult(login);
        assertEquals(VerificationActivity.class.getName(), verification.intent.getComponent().getClassName());
        // 250 is the request code the app uses for verification; 172 below is the one it uses for
        // registration.
        assertEquals(250, verification.requestCode);

        // A social token the server does not know yet answers action "register".
        server.setSocialSignUp(true);
        // The click first starts the Twitter sign-in for a result, and that entry is taken off the
        // list next, so nextForResult then finds the register screen.
        view(login, R.id.twitterLoginButton).performClick();
        IntentForResult twitter = shadowOf(login).getNextStartedActivityForResult();
        // Answering with a token the server does not know sends the app into sign-up instead of to
        // the dashboard, and the login screen stays open.
        shadowOf(login).receiveResult(twitter.intent, Activity.RESULT_OK, new Intent().putExtra(TwitterAuthClient.EXTRA_TOKEN, "tw-new"));
        IntentForResult register = nextForResult(login);
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals(172, register.requestCode);
        assertEquals("register", ((Action) register.intent.getSerializableExtra("action")).getAction());
        assertFalse(login.isFinishing());
    }

    private static void logIn(LoginActivity login, String email, String password) {
        ((EditText) view(login, R.id.emailEditText)).setText(email);
        ((EditText) view(login, R.id.passwordEditText)).setText(password);
        view(login, R.id.loginButton).performClick();
    }

    private static IntentForResult nextForResult(Activity activity) {
        // A one-element array lets the lambda store what it found, because a lambda can capture
        // only effectively final locals. Each check assigns and tests in one step, and the entry
        // taken is removed from Robolectric's list.
        IntentForResult[] next = new IntentForResult[1];
        waitUntil("an activity to start for a result",
                () -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }
}
