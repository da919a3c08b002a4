/*
 * Shows a screen with an upload result message and an OK button that closes it. The message comes
 * from the "message" intent extra and falls back to the upload-success string when that extra is
 * absent. ReceiptUploadDialogActivity_ViewBinding assigns both views.
 */
package io.iproject.koha.ui.transaction;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;

public class ReceiptUploadDialogActivity extends BaseActivity {
    TextView textDescription;

    Button okButton;

    @Override
    public int getLayout() {
        return R.layout.activity_receipt_upload_dialog;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks portrait before the base onCreate() runs, only on versions below Android 8.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        textDescription.setText (getIntent ().getStringExtra ("message") != null ?
            getIntent ().getStringExtra ("message") : getString (R.string.upload_successfully_msg));
    }

    public void close() {
        finish ();
    }
}
