/*
 * Butter Knife view binding for CameraActivity. The constructor looks up the three action buttons,
 * the image list, the camera view and the progress bar in the source view and assigns them to the
 * activity's fields. It also attaches click listeners that forward to setDone, setSnap and
 * setFlashMode. unbind reverses all of this and may run only once.
 */
package io.iproject.koha.ui.camera;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class CameraActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CameraActivity target;

  private View doneView;

  private View snapView;

  private View flashModeView;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the error message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.btn_done_action, "field 'btnDone' and method 'setDone'");
    target.btnDone = Utils.castView(view, R.id.btn_done_action, "field 'btnDone'", FloatingActionButton.class);
    // The raw view is kept so unbind can detach its listener.
    doneView = view;
    // This listener and the two below ignore further clicks until the main thread has handled the
    // current one, so a quick double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_picture, "field 'btnSnap' and method 'setSnap'");
    target.btnSnap = Utils.castView(view, R.id.btn_take_picture, "field 'btnSnap'", FloatingActionButton.class);
    snapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSnap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash_action, "field 'btnFlashMode' and method 'setFlashMode'");
    target.btnFlashMode = Utils.castView(view, R.id.btn_flash_action, "field 'btnFlashMode'", FloatingActionButton.class);
    flashModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFlashMode();
      }
    });
    // These three views only get fields assigned, without listeners, so unbind merely clears the
    // fields.
    target.imagesRecyclerview = Utils.findRequiredViewAsType(source, R.id.images_recyclerview, "field 'imagesRecyclerview'", RecyclerView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_take_picture, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.btnSnap = null;
    target.btnFlashMode = null;
    target.imagesRecyclerview = null;
    target.cameraView = null;
    target.progressBar = null;

    // Removing the listeners drops their captured reference to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    snapView.setOnClickListener(null);
    snapView = null;
    flashModeView.setOnClickListener(null);
    flashModeView = null;

    super.unbind();
  }
}
