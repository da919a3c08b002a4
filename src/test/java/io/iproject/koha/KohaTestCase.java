package io.iproject.koha;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.LoginRequest;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.LocationHelper;
import stubserver.KohaServer;

/**
 * Base of the app's tests: the server replacement on 127.0.0.1 (started once, reset before each
 * test), the app's URL settings pointed at it, and a fresh start of the app's process-wide state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KohaTestCase {
    public static final String PARENT = "parent@example.com";
    public static final String KID = "kid@example.com";
    public static final String PASSWORD = "secret1";

    protected static KohaServer server;

    protected Application app;

    @Before
    public void startServerAndApp() throws Exception {
        if (server == null) {
            server = KohaServer.start(0);
        }
        System.setProperty("koha.api.url", server.apiUrl());
        System.setProperty("koha.receipt.url", server.receiptUrl());
        server.reset();
        // The app keeps these for its whole process; each test is a new process.
        setStatic(ApiClient.class, "retrofit", null);
        setStatic(AppPreferences.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LocationHelper.class, "instance", null);
        CurrentUser.clearInstance();
        app = RuntimeEnvironment.getApplication();
        // The Facebook SDK initialises once per process and would keep the first test's context.
        setStatic(FacebookSdk.class, "applicationContext", app);
    }

    /** Signs in through the app's own API client and stores the user as the login screen does. */
    protected UserLoginResponse signIn(String email, String password) {
        UserLoginResponse user = ApiClient.createApi(app).userLogin(new LoginRequest(email, password))
                .toBlocking().first();
        if (user.getError() != null) fail(user.getError().getVisible());
        AppPreferences.getInstance(app).saveUser(user);
        AppPreferences.getInstance(app).putBoolean(PreferenceKey.LOGIN, true);
        CurrentUser.initInstance(user);
        return user;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the app's calls run on background threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a dialog whose text contains the given text, and returns it. */
    protected static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with \"" + text + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.getWindow() != null && contains(d.getWindow().getDecorView(), text)) {
                found[0] = d;
                return true;
            }
            return false;
        });
        return found[0];
    }

    /** Whether a visible TextView under the view shows the given text. */
    protected static boolean contains(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on screen", () -> contains(activity.getWindow().getDecorView(), text));
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
