/*
 * Connects MerchantSubmitRatingActivity to its layout. The constructor finds the toolbar, rating
 * bar, submit view and rating text view, stores them in the activity's fields and routes submit
 * clicks to submitClick. unbind clears those fields and the listener, and calling it a second time
 * throws.
 */
package io.iproject.koha.ui.merchantdetails.rating.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;
import io.iproject.koha.views.KohaRatingBar;

public class MerchantSubmitRatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MerchantSubmitRatingActivity target;

  private View submitView;

  public MerchantSubmitRatingActivity_ViewBinding(final MerchantSubmitRatingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.kohaRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'kohaRatingBar'", KohaRatingBar.class);
    // The submit view serves both as the submitButton field, cast to TextView, and as the click
    // target.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'submitClick'");
    target.submitButton = Utils.castView(view, R.id.submit, "field 'submitButton'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    // ratingTextView is bound to R.id.submitRating, and its enabled state decides whether
    // submitClick acts.
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.submitRating, "field 'ratingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantSubmitRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.kohaRatingBar = null;
    target.submitButton = null;
    target.ratingTextView = null;

    // Removing the listener stops the view from keeping the activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
