/*
 * Finds each view RewardDetailsActivity needs in the source hierarchy, stores it in the activity's
 * fields, and routes taps on the redeem view to the activity's yesButtonClick. unbind reverses
 * this: it clears the stored activity, nulls every field it set, removes the click listener and
 * then lets the base binding unbind. unbind works only once after construction, because a second
 * call finds the stored activity already null and throws IllegalStateException.
 */
package io.iproject.koha.ui.rewarddetails;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.base.BaseActivity_ViewBinding;

public class RewardDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RewardDetailsActivity target;

  /**
   * Holds the redeem view on its own so unbind can still remove its listener after the activity's
   * redeemButton field has been nulled.
   */
  private View view2131231169;

  public RewardDetailsActivity_ViewBinding(final RewardDetailsActivity target, View source) {
    // The base binding runs first, so the views it handles are bound before this class fills its
    // own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts it to the given class; a missing
    // view or a wrong type throws, and the quoted field name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131231336, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, 2131230781, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout =
        Utils.findRequiredViewAsType(source, 2131230856, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rewardImageView = Utils.findRequiredViewAsType(source, 2131231175, "field 'rewardImageView'", ImageView.class);
    target.title2TextView = Utils.findRequiredViewAsType(source, 2131231327, "field 'title2TextView'", TextView.class);
    target.mapImageView = Utils.findRequiredViewAsType(source, 2131231079, "field 'mapImageView'", ImageView.class);
    target.titleBottom = Utils.findRequiredViewAsType(source, 2131231329, "field 'titleBottom'", TextView.class);
    target.subTitleBottom = Utils.findRequiredViewAsType(source, 2131231245, "field 'subTitleBottom'", TextView.class);
    target.layout_mainframe = Utils.findRequiredViewAsType(source, 2131231045, "field 'layout_mainframe'", FrameLayout.class);
    target.layout_pointsview = Utils.findRequiredViewAsType(source, 2131231048, "field 'layout_pointsview'", RelativeLayout.class);
    target.layout_valid_remain = Utils.findRequiredViewAsType(source, 2131231056, "field 'layout_valid_remain'", CardView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, 2131230874, "field 'contentTitle'", TextView.class);
    target.contentDescription = Utils.findRequiredViewAsType(source, 2131230872, "field 'contentDescription'", TextView.class);
    target.pointsbgfView = Utils.findRequiredViewAsType(source, 2131231146, "field 'pointsbgfView'", ImageView.class);
    target.rewardsPointsText = Utils.findRequiredViewAsType(source, 2131231177, "field 'rewardsPointsText'", TextView.class);
    // The redeem view is looked up once and used for both the field and the click listener, so the
    // description names both.
    View view = Utils.findRequiredView(source, 2131231169, "field 'redeemButton' and method 'yesButtonClick'");
    target.redeemButton = Utils.castView(view, 2131231169, "field 'redeemButton'", TextView.class);
    view2131231169 = view;
    // DebouncingOnClickListener drops taps that arrive before its reset runs, so a quick double
    // tap calls yesButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than the field, so the click still reaches
        // the activity until unbind removes this listener.
        target.yesButtonClick();
      }
    });
    target.textHoursLeft = Utils.findRequiredViewAsType(source, 2131231282, "field 'textHoursLeft'", TextView.class);
    target.textMinutesLeft = Utils.findRequiredViewAsType(source, 2131231297, "field 'textMinutesLeft'", TextView.class);
    target.layout_used = Utils.findRequiredViewAsType(source, 2131231055, "field 'layout_used'", CardView.class);
    target.textTimeUsed = Utils.findRequiredViewAsType(source, 2131231313, "field 'textTimeUsed'", TextView.class);
    target.textUsedOn = Utils.findRequiredViewAsType(source, 2131231316, "field 'textUsedOn'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, 2131231300, "field 'textPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardDetailsActivity target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as unbound from this point on.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.rewardImageView = null;
    target.title2TextView = null;
    target.mapImageView = null;
    target.titleBottom = null;
    target.subTitleBottom = null;
    target.layout_mainframe = null;
    target.layout_pointsview = null;
    target.layout_valid_remain = null;
    target.contentTitle = null;
    target.contentDescription = null;
    target.pointsbgfView = null;
    target.rewardsPointsText = null;
    target.redeemButton = null;
    target.textHoursLeft = null;
    target.textMinutesLeft = null;
    target.layout_used = null;
    target.textTimeUsed = null;
    target.textUsedOn = null;
    target.textPoints = null;

    // Removes the listener, so the view no longer holds the anonymous class that refers to the
    // activity.
    view2131231169.setOnClickListener(null);
    view2131231169 = null;

    // The base class unbinds last, after this class's own fields and listener are released.
    super.unbind();
  }
}
