/*
 * Assigns the fragment's five view fields from views found by id under the given root, and clears
 * them on unbind. findRequiredViewAsType throws if an id is missing or the view has another type,
 * and its message names the field. unbind works once: a second call throws IllegalStateException
 * because target has already been cleared.
 */
package io.iproject.koha.ui.main.missions.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import io.iproject.koha.R;

public class MissionsMapFragment_ViewBinding implements Unbinder {
  protected MissionsMapFragment target;

  public MissionsMapFragment_ViewBinding(MissionsMapFragment target, View source) {
    this.target = target;

    target.textLevel = Utils.findRequiredViewAsType(source, R.id.textLevel, "field 'textLevel'", TextView.class);
    target.clearenceLevelTextView = Utils.findRequiredViewAsType(source, R.id.clearence_level_text_view, "field 'clearenceLevelTextView'", TextView.class);
    target.clearenceNameTextView = Utils.findRequiredViewAsType(source, R.id.clearence_name_text_view, "field 'clearenceNameTextView'", TextView.class);
    target.imageLevelFort = Utils.findRequiredViewAsType(source, R.id.image_level_fort, "field 'imageLevelFort'", ImageView.class);
    target.imageMap = Utils.findRequiredViewAsType(source, R.id.image_map, "field 'imageMap'", PhotoView.class);
  }

  @Override
  public void unbind() {
    MissionsMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLevel = null;
    target.clearenceLevelTextView = null;
    target.clearenceNameTextView = null;
    target.imageLevelFort = null;
    target.imageMap = null;

    // Clearing target marks this binding as used and drops its reference to the fragment.
    this.target = null;
  }
}
