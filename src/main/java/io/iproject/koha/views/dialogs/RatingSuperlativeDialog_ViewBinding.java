/*
 * Connects RatingSuperlativeDialog to its inflated layout. It assigns text2Description and makes
 * each of the five option views call clickOptions with itself, and the OK button call
 * okButtonClick. Each lookup requires its id to exist in source, so a missing or wrongly typed
 * view fails here rather than later inside the dialog.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class RatingSuperlativeDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public RatingSuperlativeDialog_ViewBinding(final RatingSuperlativeDialog target, View source) {
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException naming the field when textview_secondary
    // is absent or is not a TextView.
    target.text2Description = Utils.findRequiredViewAsType(source, R.id.textview_secondary, "field 'text2Description'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textview_option1, "method 'clickOptions'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap selects only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView, which clickOptions needs so it can restyle
        // it and so okButtonClick can later read its text.
        target.clickOptions(Utils.castParam(v, "doClick", 0, "clickOptions", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_option2, "method 'clickOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOptions(Utils.castParam(v, "doClick", 0, "clickOptions", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_option3, "method 'clickOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOptions(Utils.castParam(v, "doClick", 0, "clickOptions", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_option4, "method 'clickOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOptions(Utils.castParam(v, "doClick", 0, "clickOptions", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_option5, "method 'clickOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOptions(Utils.castParam(v, "doClick", 0, "clickOptions", 0, TextView.class));
      }
    });
    // OK has no field; only its click is bound, so okButtonClick runs on a debounced tap.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'okButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okButtonClick();
      }
    });
  }
}
