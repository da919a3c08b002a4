/*
 * Connects MerchantSubmitSendRatingActivity to its layout. The constructor looks up four views by
 * id, stores them in the activity's fields and routes clicks on the submit view to submitClick.
 * unbind clears all of this and can run only once.
 */
package io.iproject.koha.ui.merchantdetails.rating.bad;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class MerchantSubmitSendRatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MerchantSubmitSendRatingActivity target;

  private View submitView;

  public MerchantSubmitSendRatingActivity_ViewBinding(final MerchantSubmitSendRatingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent from source, so the layout must contain
    // every one of these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.characterRemaining = Utils.findRequiredViewAsType(source, R.id.characterRemaining, "field 'characterRemaining'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.commentsEditText = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentsEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
    submitView = view;
    // The debouncing listener ignores a repeat click that comes in too quickly, so a fast double
    // tap reaches submitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantSubmitSendRatingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.characterRemaining = null;
    target.emailEditText = null;
    target.commentsEditText = null;

    // Removing the listener stops the submit view from keeping the activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
