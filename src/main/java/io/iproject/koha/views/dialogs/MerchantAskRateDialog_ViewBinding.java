/*
 * Binds the rate prompt's message text and OK button. The OK view is cast to Button for the field
 * and given a debouncing listener that calls gotoRate, which dismisses the dialog and notifies the
 * host. DebouncingOnClickListener ignores a click that arrives before the previous one is handled,
 * so a fast double tap runs gotoRate once.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class MerchantAskRateDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public MerchantAskRateDialog_ViewBinding(final MerchantAskRateDialog target, View source) {
    super(target, source);

    View view;
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'gotoRate'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRate();
      }
    });
  }
}
