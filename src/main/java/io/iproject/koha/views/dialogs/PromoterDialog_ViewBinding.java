/*
 * Finds the OK button by id, stores it as okButton and gives it a debouncing listener that calls
 * setOkButton, so a fast repeat tap does not open the page twice. The lookup throws if the view is
 * missing or is not a Button.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class PromoterDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public PromoterDialog_ViewBinding(final PromoterDialog target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'setOkButton'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOkButton();
      }
    });
  }
}
