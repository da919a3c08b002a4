package io.iproject.koha.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.cameraview.CameraView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.ui.transaction.TransactionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes receipt pictures. Each shot is saved as a JPEG in the app's external pictures folder and
 * added to the thumbnail strip; done returns the path of the last shot in
 * TransactionActivity.IMAGE_RECEIPT.
 */
public class CameraActivity extends BaseActivity {

    FloatingActionButton btnDone;

    FloatingActionButton btnSnap;

    FloatingActionButton btnFlashMode;

    RecyclerView imagesRecyclerview;

    CameraView cameraView;

    ProgressBar progressBar;

    private CameraAdapter cameraAdapter;

    /**
     * Path of the last picture saved, or null while none was taken.
     */
    private String picturePath;

    private final CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            savePicture(data);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    public void initPresenter() {
        // No API calls here, so no presenter.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cameraAdapter = new CameraAdapter();
        imagesRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesRecyclerview.setAdapter(cameraAdapter);

        progressBar.setVisibility(View.GONE);
        cameraView.addCallback(cameraCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    protected void onPause() {
        cameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        cameraView.removeCallback(cameraCallback);
        super.onDestroy();
    }

    public void setSnap() {
        progressBar.setVisibility(View.VISIBLE);
        cameraView.takePicture();
    }

    /**
     * Cycles the flash: auto, on, off, then auto again.
     */
    public void setFlashMode() {
        int message;
        switch (cameraView.getFlash()) {
            case CameraView.FLASH_AUTO:
                cameraView.setFlash(CameraView.FLASH_ON);
                message = R.string.camera_flash_on;
                break;
            case CameraView.FLASH_ON:
                cameraView.setFlash(CameraView.FLASH_OFF);
                message = R.string.camera_flash_off;
                break;
            default:
                cameraView.setFlash(CameraView.FLASH_AUTO);
                message = R.string.camera_flash_auto;
                break;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the last picture taken. Without one the result is RESULT_CANCELED.
     */
    public void setDone() {
        if (picturePath != null) {
            setResult(RESULT_OK, new Intent().putExtra(TransactionActivity.IMAGE_RECEIPT, picturePath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void savePicture(byte[] data) {
        // Under getExternalFilesDir(Pictures), which GenericFileProvider's paths must cover, so a
        // failed upload can still be shared by e-mail.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "receipt_" + System.currentTimeMillis() + ".jpg");

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            picturePath = file.getAbsolutePath();

            // A reduced copy is enough for the thumbnail strip.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap thumbnail = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (thumbnail != null) {
                cameraAdapter.addBitmap(thumbnail);
                imagesRecyclerview.scrollToPosition(cameraAdapter.getItemCount() - 1);
            }
        } catch (IOException e) {
            Log.e("savePicture", String.valueOf(e.getMessage()));
            showErrorMessageDialog(R.string.something_went_wrong_please_try_again_later);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            progressBar.setVisibility(View.GONE);
        }
    }
}
