/*
 * Checks how SplashActivity chooses between the dashboard and the login screen, using what a
 * previous login stored. The first test logs in through LoginActivity, drops the user held in
 * memory, and expects the splash to sign in again from storage and open the dashboard. The second
 * runs three failing cases: the LOGIN flag turned off, stored credentials the server refuses, and
 * a server that does not answer. assertLoginOpensAfterTheDelay checks each one the same way.
 */
package io.iproject.koha.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.securepreferences.SecurePreferences;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.login.LoginActivity;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.utils.AppPreferences;

public class SplashTest extends KohaTestCase {
    @Test
    public void afterALoginTheNextStartSignsInAgain() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) view(login, R.id.emailEditText)).setText(PARENT);
        ((EditText) view(login, R.id.passwordEditText)).setText(PASSWORD);
        view(login, R.id.loginButton).performClick();
        // Logging in opens the dashboard; the email, password and LOGIN flag it stores are what
        // the splash uses below.
        assertEquals(MainDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The next start of the app: no user in memory, only what the login stored.
        CurrentUser.clearInstance();
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(MainDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash finishes itself once the dashboard is started.
        assertTrue(splash.isFinishing());
        assertEquals(PARENT, CurrentUser.getInstance(splash).getUser().getEmail());
        // The stored user and the LOGIN flag are still in place after the automatic sign-in.
        assertEquals(PARENT, AppPreferences.getInstance(splash).getUser().getUser().getEmail());
        assertTrue(AppPreferences.getInstance(splash).getBoolean(PreferenceKey.LOGIN, false));
    }

    @Test
    public void withoutTheFlagOrAWorkingLoginTheLoginScreenOpens() throws Exception {
        signIn(PARENT, PASSWORD);
        // Only the flag is cleared; the signed-in user is left as it was, so the flag alone must
        // send the splash to the login screen.
        AppPreferences.getInstance(app).putBoolean(PreferenceKey.LOGIN, false);
        assertLoginOpensAfterTheDelay();

        // Stored credentials the server refuses.
        storeAutoLogin(PARENT, "changed");
        assertLoginOpensAfterTheDelay();

        // A server that does not answer.
        storeAutoLogin(PARENT, PASSWORD);
        System.setProperty("koha.api.url", "http://127.0.0.1:1/rest/");
        // Clearing ApiClient's static retrofit field through reflection lets the client be created
        // again, so it can read the unreachable URL from the property.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        assertLoginOpensAfterTheDelay();
    }

    private void storeAutoLogin(String email, String password) {
        // Writes the auto-login email and password into SecurePreferences under their
        // PreferenceKey names, sets LOGIN, and reloads CurrentUser from the stored user, as after
        // a real login.
        new SecurePreferences(app).edit()
                .putString(PreferenceKey.AUTO_LOGIN_KEY.getKey(), email)
                .putString(PreferenceKey.AUTO_LOGIN_VALUE.getKey(), password)
                .apply();
        AppPreferences.getInstance(app).putBoolean(PreferenceKey.LOGIN, true);
        CurrentUser.initInstance(AppPreferences.getInstance(app).getUser());
    }

    private void assertLoginOpensAfterTheDelay() {
        SplashActivity splash = start(SplashActivity.class);
        // The splash clears LOGIN when its attempt fails, and the attempt runs asynchronously, so
        // the flag is polled.
        waitUntil("the splash to give up", () -> !AppPreferences.getInstance(app).getBoolean(PreferenceKey.LOGIN, true));
        assertNull(CurrentUser.getInstance(app).getUserLoginResponse());
        // Nothing is started yet: the login screen opens only after a delay.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Running the main looper 500 ms ahead lets the delayed start of the login screen take
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(AppPreferences.getInstance(app).getBoolean(PreferenceKey.LOGIN, true));
    }
}
