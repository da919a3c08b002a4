package io.iproject.koha.ui.merchantdetails.rating.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.a.a_2;
import butterknife.a.b_2;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;
import io.iproject.koha.views.KohaRatingBar;

/**
 * Copies the toolbar, rating bar and text views into the activity and routes submit clicks to
 * submitClick. unbind may run only once.
 */
public class MerchantSubmitRatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MerchantSubmitRatingActivity target;

  private View submitView;

  public MerchantSubmitRatingActivity_ViewBinding(final MerchantSubmitRatingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.toolbar = b_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.kohaRatingBar = b_2.c(source, R.id.ratingBar, "field 'kohaRatingBar'", KohaRatingBar.class);
    View view = b_2.a(source, R.id.submit, "field 'submitButton' and method 'submitClick'");
    // The same view is both the click target and submitButton, so it must be a TextView.
    target.submitButton = b_2.a(view, R.id.submit, "field 'submitButton'", TextView.class);
    submitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    target.ratingTextView = b_2.c(source, R.id.submitRating, "field 'ratingTextView'", TextView.class);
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

    // The click listener captures the activity, so it is removed before the reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
