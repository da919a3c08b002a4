/*
 * Connects TourSliderFragment's view fields and its allow button to a given view tree, and undoes
 * that in unbind(). The constructor looks up each view by id, requiring only the title text and
 * treating the rest as optional. When the button exists it wires a debouncing click listener that
 * calls allowButton(). unbind() nulls the same fields and detaches the listener, and a second call
 * throws.
 */
package io.iproject.koha.ui.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class TourSliderFragment_ViewBinding implements Unbinder {
  private TourSliderFragment target;

  private View allowButtonView;

  public TourSliderFragment_ViewBinding(final TourSliderFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the id is absent; the required title lookup
    // throws instead.
    target.mainImageView = Utils.findOptionalViewAsType(source, R.id.main_image_view, "field 'mainImageView'", ImageView.class);
    target.titleTourText = Utils.findRequiredViewAsType(source, R.id.title_tour_text, "field 'titleTourText'", TextView.class);
    target.descriptionTourText = Utils.findOptionalViewAsType(source, R.id.description_tour_text, "field 'descriptionTourText'", TextView.class);
    target.description2TourText = Utils.findOptionalViewAsType(source, R.id.description_2_tour_text, "field 'description2TourText'", TextView.class);
    target.relative1Layout = Utils.findOptionalViewAsType(source, R.id.relative1_layout, "field 'relative1Layout'", LinearLayout.class);
    target.relative2Layout = Utils.findOptionalViewAsType(source, R.id.relative2_layout, "field 'relative2Layout'", LinearLayout.class);
    // A plain findViewById(), so layouts without an allow button simply get no click handling.
    view = source.findViewById(R.id.allow_button);
    if (view != null) {
    allowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allowButton();
      }
    });
  }
  }

  @Override
  public void unbind() {
    TourSliderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainImageView = null;
    target.titleTourText = null;
    target.descriptionTourText = null;
    target.description2TourText = null;
    target.relative1Layout = null;
    target.relative2Layout = null;

    // Guarded because the button may never have been found in the layout.
    if (allowButtonView != null) {
      allowButtonView.setOnClickListener(null);
      allowButtonView = null;
    }

    this.target = null;
  }
}
