/*
 * Looks up the layout's views and assigns them to ForgotPasswordActivity's fields, and routes
 * submitButton clicks to performResetPassword. unbind reverses all of this. Each lookup is a
 * required one, so a layout that lacks one of these ids, or holds a view of the wrong type, fails
 * while binding instead of leaving a null field behind. The listener is a debouncing one, so a
 * quick double tap calls performResetPassword once rather than twice.
 */
package io.iproject.koha.ui.forgotpassword;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ForgotPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View submitButtonView;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.relative2Layout = Utils.findRequiredViewAsType(source, R.id.relative2Layout, "field 'relative2Layout'", RelativeLayout.class);
    target.relative1Layout = Utils.findRequiredViewAsType(source, R.id.relative1Layout, "field 'relative1Layout'", RelativeLayout.class);
    // Looked up as a plain View first because it serves as both the submitButton field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'performResetPassword'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performResetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailEditText = null;
    target.relative2Layout = null;
    target.relative1Layout = null;
    target.submitButton = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view stops
    // holding the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // The parent releases its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
