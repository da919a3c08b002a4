/*
 * Lets a user photograph or pick a receipt, enter a total, and upload both as a multipart form.
 * Either photo button asks for camera and storage permissions, then prompts for the total, then
 * opens the camera screen or the gallery. onActivityResult() stores the chosen file and reveals
 * the submit button. onSubmitClick() serialises supplier, user id, total and a training flag to
 * XML, then posts it with the image through OkHttp while a horizontal dialog shows progress.
 * Redirects are followed, a bad request offers an error e-mail, and network failures hand off to
 * UploadService. Other replies are parsed for a success message that ReceiptUploadDialogActivity
 * shows.
 */
package io.iproject.koha.ui.transaction;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;

import io.iproject.koha.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.ProgressResponseBody;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.transactions.TransactionFieldData;
import io.iproject.koha.data.model.transactions.TransactionsResponse;
import io.iproject.koha.data.push.KohaMessagingService;
import io.iproject.koha.data.services.UploadService;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.camera.CameraActivity;
import io.iproject.koha.ui.tour.TourActivity;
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

public class TransactionActivity extends BaseActivity<TransactionPresenter> implements ProgressResponseBody.Listener {

    @BindView(R.id.receipt_image_view) ImageView receiptImageView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.take_photo_floating_action_button) FloatingActionButton takePhotoFloatingActionButton;
    /**
     * Hidden in onCreate() and shown only after a receipt image has been chosen, so submitting is
     * offered only with a receipt.
     */
    @BindView(R.id.check_float_action_button) FloatingActionButton checkFloatingActionButton;
    @BindView(R.id.choose_photo_floating_action_button) FloatingActionButton choosePhotoFloatingActionButton;

    /**
     * Multipart form field names that startRequest() sends.
     */
    private static final String PART_WORKFLOW_ID = "workflow_id";
    private static final String PART_API_KEY = "api_key";
    private static final String PART_FIELD_DATA = "field_data";
    private static final String PART_USER_FILE = "userfile";
    /**
     * Extra key read from a camera result to get the captured file path.
     */
    public static final String IMAGE_RECEIPT = "image_receipt";

    /**
     * Request codes that let onActivityResult() tell camera results from gallery results.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 50;
    private static final int REQUEST_IMAGE_GALLERY = 15;

    /**
     * Rebuilt on each submit with the read timeout disabled.
     */
    private OkHttpClient okHttpClient = null;

    /**
     * The image chosen last. It is set in onActivityResult() and sent by startRequest(),
     * UploadService and the error e-mail.
     */
    private File receipt;

    /**
     * XML form of the field list. onSubmitClick() builds it before startRequest() reads it.
     */
    private String fieldData;
    /**
     * Set from the total dialog before the picker opens. It can keep leading or trailing spaces,
     * because only the emptiness check trims the input.
     */
    private String userTotal;

    /**
     * Counts the 307 redirects followed so far; onResponse() stops following them at three.
     */
    private int redirectTimes = 0;
    private CharSequence[] items;
    /**
     * Supplier name from the launching intent, sent as App-Supplier and quoted in the error
     * e-mail. It is null when the extra is absent.
     */
    private String merchantName;

    AlertDialog.Builder alertDialogBuilder;
    /**
     * Built once in onCreate() and shown after a 400 reply; its positive button opens the error
     * e-mail.
     */
    AlertDialog alertDialog;

    /**
     * Simple XML serializer used both to write the field data and to read the upload reply.
     */
    final Serializer serializer = new Persister();

    /**
     * Set by the photo buttons before the permission request, so chooseSelector() knows which
     * screen to open after the total is entered.
     */
    private boolean fromCamera = false;

    @Override
    public int getLayout() {
        return R.layout.fragment_transaction;
    }

    @Override
    public void initPresenter() {
        setPresenter (new TransactionPresenter ());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar (toolbar);
        setActivityTitle (R.string.transaction_title);
        showBackButton ();

        alertDialogBuilder = new AlertDialog.Builder (this);
        alertDialogBuilder.setTitle (getString (R.string.transaction_error_dialog_message));
        alertDialogBuilder.setMessage (getString (R.string.transaction_error_dialog_title));
        alertDialogBuilder.setPositiveButton (getString (R.string.send), (dialog, which) -> {
            sendEmail ();
            dialog.dismiss ();
        });
        alertDialogBuilder.setNegativeButton (getString (R.string.cancel), (dialog, which) -> dialog.dismiss ());
        alertDialog = alertDialogBuilder.create ();

        merchantName = getIntent ().getStringExtra ("merchantName");

        items = new CharSequence[]{getString (R.string.collecting_pick_camera),
                getString (R.string.collecting_pick_gallery)};

        // Before Android 5.0 the back arrow is tinted white by hand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable upArrow = getResources ().getDrawable (R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter (getResources ().getColor (R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar ().setHomeAsUpIndicator (upArrow);
        }

        checkFloatingActionButton.setVisibility (View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String picturePath;
        File file;

        // A camera result carries the file path in the IMAGE_RECEIPT extra. Cancelled results,
        // unknown request codes and a gallery row without a file path return early and leave
        // receipt unchanged.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK
                && data != null) {
            picturePath = data.getStringExtra(IMAGE_RECEIPT);
            file = new File(picturePath);
        } else if (requestCode == REQUEST_IMAGE_GALLERY && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = this.getContentResolver ().query (selectedImageUri, projection, null, null, null);
            // The query is expected to return one row for the picked image, whose DATA column
            // holds the file path.
            cursor.moveToFirst ();

            int columnIndex = cursor.getColumnIndex(projection[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close ();

            if (picturePath == null)
                return;
            file = new File(picturePath);
        } else
            return;

        // The preview is decoded from the path at full size. The submit button becomes visible
        // only here.
        receipt = file;
        receiptImageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
        receiptImageView.setAdjustViewBounds (true);
        checkFloatingActionButton.setVisibility (View.VISIBLE);
    }

    @Override
    public void onRequestProgress(long bytesWritten, long contentLength) {
        // Scales bytes written to 0–100; for example, 250000 of 1000000 bytes gives 25. The
        // multiplication happens in long before the cast, so large files do not overflow.
        progressDialog.setProgress((int) ((100 * bytesWritten) / contentLength));
    }

    @OnClick({R.id.choose_photo_floating_action_button})
    public void onChoosePhotoClick() {
        // Both photo buttons run the same permission and total flow. Only this flag decides which
        // picker opens.
        fromCamera = false;
        requestStoragePermission ();
    }

    @OnClick(R.id.check_float_action_button)
    public void onSubmitClick() {
        // A new non-cancellable dialog is created for each submit; onFinish() and onError()
        // dismiss it.
        progressDialog = new ProgressDialog (this);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setMessage(getString (R.string.collecting_reading));
        progressDialog.setCanceledOnTouchOutside (false);
        progressDialog.setCancelable (false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // A zero read timeout disables the limit, so a slow reply from the server does not fail
        // the call.
        okHttpClientBuilder.readTimeout(0, TimeUnit.MILLISECONDS);
        okHttpClient = okHttpClientBuilder.build();

        List<TransactionFieldData.Field> fields = new ArrayList<>();
        // These names and their order make up the XML the server receives. UserId comes from the
        // current user, and toTrain is always false.
        fields.add(new TransactionFieldData.Field("App-Supplier", this.merchantName));
        fields.add(new TransactionFieldData.Field("UserId", String.valueOf(CurrentUser.getInstance(this).getUser().getId())));
        fields.add(new TransactionFieldData.Field("UserTotal", this.userTotal));
        fields.add(new TransactionFieldData.Field("toTrain", "false"));
        TransactionFieldData fieldData = new TransactionFieldData(fields);

        StringWriter writer = new StringWriter();
        try {
            // On a serialisation failure the error is only printed, and whatever the writer holds
            // is still sent.
            serializer.write(fieldData, writer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.fieldData = writer.toString();
        // The koha.receipt.url system property overrides the upload address; otherwise the default
        // endpoint is used.
        startRequest(System.getProperty("koha.receipt.url", "https://api-app.xtracta.com/v1/documents/upload"), receipt);
    }

    @OnClick({R.id.take_photo_floating_action_button})
    public void onTakePhotoClick() {
        fromCamera = true;
        requestCameraPermission ();
    }

    private void startRequest(String postUrl, File file) {
        // Each call builds a fresh body, so every redirect sends the whole file again.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // The part's file name is the current time in milliseconds plus ".jpeg", whatever the
        // picked file's own name or format.
        builder.addFormDataPart(PART_USER_FILE, System.currentTimeMillis() + ".jpeg",
                RequestBody.create(MediaType.parse("image/jpeg"), file));

        builder.addFormDataPart(PART_FIELD_DATA, this.fieldData);
        // The API key and workflow id are read from the current user on every request, redirects
        // included.
        builder.addFormDataPart(PART_API_KEY, String.valueOf(CurrentUser.getInstance(this).getUser().getApi_key()));
        builder.addFormDataPart(PART_WORKFLOW_ID, String.valueOf(CurrentUser.getInstance(this).getUser().getWorkflow_id()));

        MultipartBody requestBody = builder.build();
        // Wraps the body with this activity as its ProgressResponseBody.Listener, whose
        // onRequestProgress(), onError() and onFinish() this class implements.
        ProgressResponseBody progressRequestBody = new ProgressResponseBody(requestBody, this);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(postUrl);
        requestBuilder.post(progressRequestBody);

        Request request = requestBuilder.build();
        // enqueue() runs these callbacks on an OkHttp background thread, not on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("IOException", e.toString());
                onError();
                // The service could not be reached: UploadService sends the receipt again in the
                // background and reports through ReceiptUploadDialogActivity.
                startService(new Intent(TransactionActivity.this, UploadService.class)
                        .putExtra("receipt", receipt.getAbsolutePath()).putExtra("userTotal", userTotal));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 307 posts again to the Location header and increments the counter after
                // starting the new request. The progress dialog stays open between redirects and
                // closes when the limit is reached.
                if (response.code() == 307 /* temporary redirect */) {
                    if (redirectTimes < 3) {
                        startRequest(response.header("Location"), receipt);
                        // Counts 0, 1 and 2 resend the request, so at most three redirects are
                        // followed. The fourth 307 ends with the failure message.
                        redirectTimes++;
                    } else {
                        onFinish ();
                        showCustomMessageDialog(getString (R.string.upload_failed_msg));
                    }
                } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    onFinish ();
                    // The dialog must be shown on the main thread, hence runOnUiThread(). While
                    // the app is in the background, a notification is posted as well.
                    runOnUiThread (() -> {
                        if (isAppInBackground) {
                            new KohaMessagingService ().showNotification (TransactionActivity.this, getString (R.string.transaction_error_msg1),
                                    getString (R.string.transaction_error_msg2), getIntent ());
                        }
                        alertDialog.show ();
                    });
                } else {
                    onFinish ();
                    // string() reads the whole reply body on this background thread before it is
                    // parsed.
                    if (response.body () != null)
                        handleResponse (response.body ().string ());
                    else
                        showCustomMessageDialog (getString (R.string.upload_failed_msg));
                }
            }
        });
    }

    private void handleResponse(String body) {
        try {
            // The false argument makes the read non-strict, so unknown elements in the reply don't
            // fail the parse. Only the exact "Succeeded to upload" text counts as success. Any
            // other message, a missing one, or XML that cannot be parsed shows the failure string.
            showCustomMessageDialog(serializer.read(TransactionsResponse.class, body, false).getMessage().equals ("Succeeded to upload") ?
                    getString (R.string.upload_successfully_msg) : getString (R.string.upload_failed_msg));
        } catch (Exception e) {
            showCustomMessageDialog(getString (R.string.upload_failed_msg));
            e.printStackTrace();
        }
    }

    private void showCustomMessageDialog(String message) {
        // The result screen opens only while the LOGIN preference is true; otherwise the message
        // is dropped.
        if (AppPreferences.getInstance (this).getBoolean (PreferenceKey.LOGIN, false)) {
            Intent intent = new Intent (this, ReceiptUploadDialogActivity.class);
            intent.putExtra ("message", message);
            startActivity (intent);
        }
    }

    private void showSubTotalInput() {
        // The dialog is not cancellable by the user. However, OK with empty input calls cancel(),
        // which fires the cancel listener and reopens the dialog. The only way out is the negative
        // button, which finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder (this);
        builder.setCancelable (false);
        builder.setTitle (R.string.app_name);
        View v = LayoutInflater.from (this).inflate (R.layout.custom_dialog_edit_text,
                findViewById (R.id.custom_dialog_edit_text), false);
        EditText editText = v.findViewById (R.id.dialog_edit_text);
        builder.setView (v);
        builder.setPositiveButton (R.string.dialog_ok_button, (dialogInterface, i) -> {
            if (editText.getText ().toString ().trim ().length () > 0) {
                dialogInterface.dismiss ();
                userTotal = editText.getText ().toString ();
                chooseSelector ();
            } else {
                dialogInterface.cancel ();
            }
        });
        builder.setNegativeButton (R.string.transaction_leave, (dialog, which) -> {
            dialog.dismiss();
            this.finish();
        });
        builder.setOnCancelListener (dialogInterface -> showSubTotalInput());
        builder.show ();
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@mail.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, "Receipt extraction Error");
        intent.putExtra(Intent.EXTRA_TEXT,
                "Please add any comments regarding this transaction process below for us to better understand what may have gone wrong." +
                        "\n\nThank you,\nExample Team.\n\n\n\n\n\nPlease don't remove the following values - this will impact our ability to process your transaction." +
                        "\n\n" +
                        "User id: " + CurrentUser.getInstance(this).getUser().getId() + "\n" +
                        "Merchant: " + this.merchantName);

        // The receipt is shared through a FileProvider whose authority is the package name plus a
        // fixed suffix. That authority must match a provider the app declares, or getUriForFile()
        // throws. The read-permission flag lets the chosen mail app open the file.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", receipt));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestCameraPermission() {
        // The single boolean is true only when both permissions are granted. The total is then
        // asked for before any picker opens.
        new RxPermissions (this)
                .request (Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe (granted -> {
                    if (granted)
                        showSubTotalInput();
                    else
                        showSnackBarMessage (getString (R.string.permission_denied));
                });
    }

    /**
     * Requests the same two permissions as requestCameraPermission(); the photo source is told
     * apart only by fromCamera.
     */
    private void requestStoragePermission() {
        new RxPermissions (this)
                .request (Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe (granted -> {
                    if (granted)
                        showSubTotalInput ();
                    else
                        showSnackBarMessage (getString (R.string.permission_denied));
                });
    }

    private void chooseSelector() {
        Intent intent;
        int requestCode;

        // Camera results come back under REQUEST_IMAGE_CAPTURE and gallery picks under
        // REQUEST_IMAGE_GALLERY, matching the branches in onActivityResult().
        if (fromCamera) {
            intent = new Intent(this, CameraActivity.class);
            requestCode = REQUEST_IMAGE_CAPTURE;
        } else {
            intent = new Intent (Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            requestCode = REQUEST_IMAGE_GALLERY;
        }

        startActivityForResult (intent, requestCode);
    }

    @Override public void onError() {
        // The isShowing() check means a dialog already closed by an earlier call is not dismissed
        // again.
        if (progressDialog.isShowing())
            progressDialog.dismiss ();
    }

    @Override public void onFinish() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void successResponseMessage() {
        dismissLoading ();
    }

    @OnClick({R.id.info_action_button})
    public void onInfo() {
        // Opens the tour in its transactions mode, marked as opened from the menu.
        Intent intent = new Intent (this, TourActivity.class);
        intent.putExtra ("transactions", true);
        intent.putExtra ("fromMenu", true);
        startActivity (intent);
    }
}
