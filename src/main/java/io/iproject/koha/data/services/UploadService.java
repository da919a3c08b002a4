/*
 * Uploads a receipt image to a remote endpoint as a multipart form and reports the outcome to the
 * user through a dialog activity. onStartCommand reads the receipt path and user total from the
 * start intent, serializes an XML field-data document and calls startRequest. startRequest posts
 * the file, the field data and the current user's API key and workflow id. Its OkHttp callback
 * follows 307 redirects by calling startRequest again, and otherwise hands the body to
 * handleResponse, which parses it into a TransactionsResponse. Result dialogs appear only while
 * the user is logged in.
 */
package io.iproject.koha.data.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import io.iproject.koha.R;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.transactions.TransactionFieldData;
import io.iproject.koha.data.model.transactions.TransactionsResponse;
import io.iproject.koha.ui.transaction.ReceiptUploadDialogActivity;
import io.iproject.koha.utils.AppPreferences;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class UploadService extends Service {

    private final static String PART_WORKFLOW_ID = "workflow_id";
    private final static String PART_API_KEY = "api_key";
    private final static String PART_FIELD_DATA = "field_data";
    private final static String PART_USER_FILE = "userfile";
    private final static int NOTIFICATION_ID = 100;
    private String fieldData;
    private File receipt;
    /**
     * Built afresh on each start command; startRequest needs it non-null before enqueueing.
     */
    private OkHttpClient okHttpClient = null;
    /**
     * Counts followed redirects; the response callback compares it against 3.
     */
    private int redirectTimes = 0;

    /**
     * Shared Simple XML serializer, used both to write the request field data and to read the
     * response.
     */
    final Serializer serializer = new Persister();

    /**
     * Only the exact message "Succeeded to upload" counts as success. Any other message or a parse
     * exception shows the error text. A failed request and a 400 also stop the service.
     */
    private void handleResponse(String body) {
        try {
            TransactionsResponse transactionsResponse = serializer.read(TransactionsResponse.class, body, false);
            // A null message throws here and is caught below, so it shows the error text.
            showMessageDialog(transactionsResponse.getMessage().equals("Succeeded to upload") ? getString(R.string.msg_receipt_upload_success) : getString(R.string.msg_receipt_upload_error));
        } catch (Exception e) {
            showMessageDialog(getString(R.string.msg_receipt_upload_error));
            e.printStackTrace();
        }
        // Stops the service once the response is reported, whether or not it parsed.
        stopSelf();
    }

    private void showMessageDialog(String message) {
        // No dialog is shown if the user logged out in the meantime; the LOGIN flag defaults to
        // false.
        if (AppPreferences.getInstance(this).getBoolean(PreferenceKey.LOGIN, false)) {
            Intent intent = new Intent(this, ReceiptUploadDialogActivity.class);
            // NEW_TASK is required because the activity is started from a Service context rather
            // than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message", message);
            startActivity(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            // The receipt extra must hold a file path; if the extra is missing, the File
            // constructor throws on the null.
            receipt = new File(intent.getStringExtra("receipt"));
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A read timeout of zero disables it, so a slow server response does not abort the
            // upload.
            builder.readTimeout(0, TimeUnit.MILLISECONDS);
            okHttpClient = builder.build();
            // The fields are written into the XML in this order. UserTotal comes straight from the
            // intent extra and is null if that extra is missing.
            List<TransactionFieldData.Field> fields = new ArrayList<>();
            fields.add(new TransactionFieldData.Field("App-Supplier", "-fail &"));
            fields.add(new TransactionFieldData.Field("UserId", String.valueOf(CurrentUser.getInstance(this).getUser().getId())));
            fields.add(new TransactionFieldData.Field("UserTotal", intent.getStringExtra("userTotal")));
            fields.add(new TransactionFieldData.Field("toTrain", "false"));
            // This local shadows the fieldData field until the serialized string is assigned to
            // this.fieldData below.
            TransactionFieldData fieldData = new TransactionFieldData(fields);
            StringWriter stringWriter = new StringWriter();
            // A serialization failure is only logged, and whatever the writer holds by then is
            // sent as the field data.
            try {
                serializer.write(fieldData, stringWriter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.fieldData = stringWriter.toString();
            // The koha.receipt.url system property overrides the built-in upload URL.
            startRequest(System.getProperty("koha.receipt.url", "https://api-app.xtracta.com/v1/documents/upload"), receipt, this.fieldData);
        }
        // START_NOT_STICKY keeps the system from recreating the service after killing it, so an
        // interrupted upload is not retried.
        return Service.START_NOT_STICKY;
    }


    /**
     * The body is rebuilt for every attempt, including redirects, so the file is read again and
     * gets a new time-based name. The file and field data are this upload's own, so a redirect
     * sends them even when another upload has started since.
     */
    private void startRequest(String url, File receipt, String fieldData) {
        MultipartBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart(PART_USER_FILE, System.currentTimeMillis() + ".jpeg", RequestBody.create(MediaType.parse("image/jpeg"), receipt));
        builder.addFormDataPart(PART_FIELD_DATA, fieldData);
        builder.addFormDataPart(PART_API_KEY, String.valueOf(CurrentUser.getInstance(this).getUser().getApi_key()));
        builder.addFormDataPart(PART_WORKFLOW_ID, String.valueOf(CurrentUser.getInstance(this).getUser().getWorkflow_id()));
        requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder().url(url);
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        // enqueue runs the call on OkHttp's background threads, so the callbacks below run off the
        // main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("IOException", e.toString());
                showMessageDialog(getString(R.string.msg_receipt_upload_error));
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Follow at most three temporary redirects before reporting an error
                if (response.code() == 307) {
                    String location = response.header("Location");
                    if (redirectTimes < 3) {
                        // The new request starts before the counter is incremented. With counts 0,
                        // 1 and 2 the redirect is followed, and a fourth 307 arrives with the
                        // count at 3 and reports an error.
                        startRequest(location, receipt, fieldData);
                        redirectTimes++;
                    } else {
                        showMessageDialog(getString(R.string.msg_receipt_upload_error));
                    }
                } else if (response.code() != HttpURLConnection.HTTP_BAD_REQUEST) {
                    if (response.body() != null) {
                        handleResponse(response.body().string());
                    } else {
                        showMessageDialog(getString(R.string.msg_receipt_upload_error));
                    }
                } else {
                    showMessageDialog(getString(R.string.msg_receipt_upload_error));
                    stopSelf();
                }
            }
        });
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
