package io.iproject.koha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.simpleframework.xml.core.Persister;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.LoginRequest;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.model.transactions.TransactionFieldData;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.login.LoginActivity;
import io.iproject.koha.ui.register.RegisterActivity;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.LocationHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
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

    /**
     * Signs up through the login screen's link: fills the form, accepts the terms, presses the given
     * register button (parent's or kid's), waits for the form to close and hands its result back to
     * the login screen, which is returned.
     */
    protected LoginActivity signUp(String email, String name, String surname, int registerButton) {
        LoginActivity login = start(LoginActivity.class);
        view(login, R.id.dontHaveAnAccountTextView).performClick();
        IntentForResult signUp = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = start(RegisterActivity.class, signUp.intent);
        fillRegisterForm(register, email, name, surname, PASSWORD, PASSWORD);
        ((CompoundButton) view(register, R.id.termsCheckbox)).setChecked(true);
        view(register, registerButton).performClick();
        waitUntil("the register screen to close", register::isFinishing);
        returnResult(register, login, signUp);
        return login;
    }

    protected static void fillRegisterForm(Activity register, String email, String name, String surname, String password, String confirm) {
        ((EditText) view(register, R.id.emailEditText)).setText(email);
        ((EditText) view(register, R.id.nameEditText)).setText(name);
        ((EditText) view(register, R.id.surnameEditText)).setText(surname);
        ((EditText) view(register, R.id.passwordEditText)).setText(password);
        ((EditText) view(register, R.id.confirmPasswordEditText)).setText(confirm);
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

    /** waitUntil that also moves the main looper's clock on, for delayed posts and layout passes. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            later(20);
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper the given time on. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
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
        return find(view, text) != null;
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    protected static TextView find(View root, String text) {
        return find(root, shown -> shown.contains(text));
    }

    private static TextView find(View root, Predicate<String> text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.test(String.valueOf(((TextView) root).getText()))) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list until a row shows the text, and returns that text's view. */
    protected static TextView findInList(RecyclerView list, String text) {
        return findInList(list, shown -> shown.contains(text));
    }

    private static TextView findInList(RecyclerView list, Predicate<String> text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            TextView found = find(list, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Clicks the nearest view that takes clicks around the visible text that is exactly the given
     * one (scrolling a list to it first), then runs the main looper 20 ms on; returns what the click did.
     */
    protected static boolean clickText(View root, String text) {
        Predicate<String> exact = text::equals;
        View view = root instanceof RecyclerView ? findInList((RecyclerView) root, exact) : find(root, exact);
        assertNotNull("\"" + text + "\" not shown", view);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        boolean clicked = view.performClick();
        later(20);
        return clicked;
    }

    /** Touches the view at (x, y): down, up 10 ms later; then runs the main looper 20 ms on. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        later(20);
    }

    /** A holder of the list's adapter bound to one row, then recycled for another, as scrolling does. */
    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder rebind(RecyclerView list, int first, int then) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(then));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder;
    }

    /** The list row (a card of the kids list, or any list item) that shows the given text. */
    protected static View row(View root, String text) {
        if ((root.getId() == R.id.layout_kid || root.getParent() instanceof RecyclerView) && contains(root, text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on screen", () -> contains(activity.getWindow().getDecorView(), text));
    }

    /** Waits for the text on screen, letting frames run so that lists and pagers lay out. */
    protected static void waitFor(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> contains(activity.getWindow().getDecorView(), text));
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** Hands the activity's result (which must be OK) back to the one that asked for it. */
    protected static void returnResult(Activity from, Activity to, IntentForResult request) {
        ShadowActivity shadow = shadowOf(from);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(to).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A receipt accepted by the receipt service from elsewhere, sent as the app's upload sends it. */
    protected static void uploadReceipt(User user, String supplier, String total) throws Exception {
        StringWriter fields = new StringWriter();
        new Persister().write(new TransactionFieldData(Arrays.asList(new TransactionFieldData.Field("App-Supplier", supplier),
                new TransactionFieldData.Field("UserId", String.valueOf(user.getId())), new TransactionFieldData.Field("UserTotal", total))), fields);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userfile", "receipt.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .addFormDataPart("field_data", fields.toString()).addFormDataPart("api_key", user.getApi_key())
                .addFormDataPart("workflow_id", user.getWorkflow_id()).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.receiptUrl()).post(body).build()).execute()) {
            assertEquals(response.body().string(), 200, response.code());
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
