/*
 * Binds the merchant screen's views to MerchantDetailsActivity's fields and routes clicks on the
 * receipt button to setReceiptActionButton. The constructor runs the base binding first, then
 * looks up each view with findRequiredViewAsType, which throws if an id is missing or the type
 * differs. unbind reverses this: it clears every field it set and drops the click listener, then
 * lets the base class unbind.
 */
package io.iproject.koha.ui.merchantdetails.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class MerchantDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private MerchantDetailsActivity target;

  /**
   * Kept separately so that unbind can remove the click listener after target.receiptActionButton
   * is nulled.
   */
  private View receiptActionView;

  public MerchantDetailsActivity_ViewBinding(MerchantDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.merchantImageView = Utils.findRequiredViewAsType(source, R.id.merchantImageView, "field 'merchantImageView'", ImageView.class);
    target.titleBottom = Utils.findRequiredViewAsType(source, R.id.titleBottom, "field 'titleBottom'", TextView.class);
    target.subTitleBottom = Utils.findRequiredViewAsType(source, R.id.subTitleBottom, "field 'subTitleBottom'", TextView.class);
    target.title2TextView = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2TextView'", TextView.class);
    // The button is found as a plain View first so that the same object can serve as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.receiptActionButton, "field 'receiptActionButton' and method 'setReceiptActionButton'");
    target.receiptActionButton = Utils.castView(view, R.id.receiptActionButton, "field 'receiptActionButton'", FloatingActionButton.class);
    receiptActionView = view;

    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a fast double tap starts only one receipt screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setReceiptActionButton();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantDetailsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.merchantImageView = null;
    target.titleBottom = null;
    target.subTitleBottom = null;
    target.title2TextView = null;
    target.receiptActionButton = null;

    receiptActionView.setOnClickListener(null);
    receiptActionView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
