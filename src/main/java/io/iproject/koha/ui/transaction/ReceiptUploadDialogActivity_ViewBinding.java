/*
 * Binds ReceiptUploadDialogActivity's description text and OK button, both required, on top of the
 * base activity bindings. The one-argument constructor binds against the window's decor view. A
 * debounced click on the OK button calls close(). unbind() clears this class's fields and listener
 * before handing over to the base unbind().
 */
package io.iproject.koha.ui.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class ReceiptUploadDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReceiptUploadDialogActivity target;

  private View okButtonView;

  public ReceiptUploadDialogActivity_ViewBinding(ReceiptUploadDialogActivity target) {
    // Uses the whole window as the search root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptUploadDialogActivity_ViewBinding(final ReceiptUploadDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    // Looked up once as a plain view, so the same reference can be cast to Button and also keep
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'close'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptUploadDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first, so any later unbind() call hits the already-cleared check and throws.
    this.target = null;

    target.textDescription = null;
    target.okButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;

    super.unbind();
  }
}
