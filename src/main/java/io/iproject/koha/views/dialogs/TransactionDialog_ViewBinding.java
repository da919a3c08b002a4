/*
 * Assigns TransactionDialog's progress indicator, receipt image and button row from the layout,
 * and wires the yes button to accept and the no button to challenge. Each required lookup throws
 * if its id is missing or the view has the wrong type. Clicks go through
 * DebouncingOnClickListener, which ignores further clicks until the current one has been handled,
 * so a double tap dismisses only once.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class TransactionDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public TransactionDialog_ViewBinding(final TransactionDialog target, View source) {
    super(target, source);

    target.progressImage = Utils.findRequiredViewAsType(source, R.id.progressImage, "field 'progressImage'", ProgressBar.class);
    target.imageReceipt = Utils.findRequiredViewAsType(source, R.id.imageReceipt, "field 'imageReceipt'", ImageView.class);
    target.layout_buttons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layout_buttons'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yesButton, "method 'accept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.noButton, "method 'challenge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.challenge();
      }
    });
  }
}
