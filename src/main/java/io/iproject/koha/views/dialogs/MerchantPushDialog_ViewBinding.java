/*
 * Binds the message text and attaches debouncing click listeners to the remove and subscribe
 * buttons, which call remove and subscribeTo. The buttons themselves are kept in no field. Each
 * lookup throws if its id is missing from the layout.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class MerchantPushDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public MerchantPushDialog_ViewBinding(final MerchantPushDialog target, View source) {
    super(target, source);

    View view;
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_remove, "method 'remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_subscribe, "method 'subscribeTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeTo();
      }
    });
  }
}
