/*
 * Binds the holder's single image view by id; unbind is empty because nothing else is kept.
 */
package io.iproject.koha.ui.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class CameraAdapter$CameraViewHolder_ViewBinding implements Unbinder {
  public CameraAdapter$CameraViewHolder_ViewBinding(CameraAdapter.CameraViewHolder target,
      View source) {
    // Throws if the item layout lacks this id.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
