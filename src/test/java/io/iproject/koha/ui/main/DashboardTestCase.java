package io.iproject.koha.ui.main;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.login.User;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the dashboard's tests: the signed-in dashboard, clicks on shown text, tabs, receipts. */
public abstract class DashboardTestCase extends KohaTestCase {

    protected MainDashboardActivity dashboard(String email) {
        signIn(email, PASSWORD);
        return start(MainDashboardActivity.class);
    }

    protected static void openDrawer(MainDashboardActivity activity) {
        ((DrawerLayout) view(activity, R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        idle();
    }

    protected static void tab(MainDashboardActivity activity, int page) {
        ((ViewPager) view(activity, R.id.viewPager)).setCurrentItem(page);
        idle();
    }

    /** The visible TextView showing the text under root, or null. */
    protected static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("\"" + text + "\" not shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Waits for the dialog fragment shown under the tag and returns its window's root view. */
    protected static View dialog(MainDashboardActivity activity, String tag) {
        View[] root = new View[1];
        waitUntil(tag, () -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (f == null || f.getDialog() == null || !f.getDialog().isShowing()) return false;
            root[0] = f.getDialog().getWindow().getDecorView();
            return true;
        });
        return root[0];
    }

    /** Sends a receipt to the receipt service as the app's upload does, for the given user. */
    protected static void uploadReceipt(User user, String supplier, String total) throws Exception {
        String fields = "<field_data><field name=\"UserId\">" + user.getId() + "</field><field name=\"UserTotal\">" + total
                + "</field><field name=\"App-Supplier\">" + supplier + "</field></field_data>";
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("api_key", user.getApi_key())
                .addFormDataPart("workflow_id", user.getWorkflow_id())
                .addFormDataPart("field_data", "field_data.xml", RequestBody.create(MediaType.parse("text/xml"), fields))
                .addFormDataPart("userfile", "receipt.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.receiptUrl()).post(body).build()).execute()) {
            if (response.code() != 200) throw new AssertionError(response.body().string());
        }
    }
}
