package io.iproject.koha.ui.main.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.transactions.TransactionFieldData;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.views.dialogs.TransactionDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TransactionHistoryTest extends KohaTestCase {

    @Test
    public void receiptsAreListedRefreshedAndShownWithTheirImage() throws Exception {
        User parent = signIn(PARENT, PASSWORD).getUser();
        // openTransactionsSection, the drawer's "Add receipt" row, through the dashboard's "init" extra.
        MainDashboardActivity dashboard = start(MainDashboardActivity.class, new Intent(app, MainDashboardActivity.class).putExtra("init", "transactions"));
        waitForText(dashboard, "Merchant: Sunrise Bakery");
        SuperRecyclerView list = view(dashboard, R.id.transactionRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(contains(list, "Subtotal: $8.00"));

        uploadReceipt(parent, "Green Leaf Grocer", "7.25");
        // What a pull on the list calls.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(list.getSwipeToRefresh())).onRefresh();
        waitForText(dashboard, "Merchant: Green Leaf Grocer");
        assertEquals(3, list.getAdapter().getItemCount());

        list.getRecyclerView().getChildAt(0).findViewById(R.id.layout_transaction).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(TransactionDialog.class.getSimpleName());
        View progress = dialog.getDialog().findViewById(R.id.progressImage);
        waitUntil("the receipt's image", () -> progress.getVisibility() == View.GONE);
        dialog.getDialog().findViewById(R.id.yesButton).performClick();
        idle();
        assertFalse(dialog.isAdded());
    }

    /** A receipt accepted by the receipt service from elsewhere (another of the user's devices). */
    private void uploadReceipt(User user, String merchant, String total) throws Exception {
        StringWriter fields = new StringWriter();
        new Persister().write(new TransactionFieldData(Arrays.asList(new TransactionFieldData.Field("App-Supplier", merchant),
                new TransactionFieldData.Field("UserId", String.valueOf(user.getId())), new TransactionFieldData.Field("UserTotal", total))), fields);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userfile", "r.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .addFormDataPart("field_data", fields.toString()).addFormDataPart("api_key", user.getApi_key())
                .addFormDataPart("workflow_id", user.getWorkflow_id()).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.receiptUrl()).post(body).build()).execute()) {
            assertEquals(200, response.code());
        }
    }
}
