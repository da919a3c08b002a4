/*
 * Assigns RedeemRewardDialog's points label and its two buttons from the inflated layout, throwing
 * if any id is missing or a view has the wrong type. Clicks are not bound here, because the dialog
 * attaches its own listener in onCreateDialog.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class RedeemRewardDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public RedeemRewardDialog_ViewBinding(RedeemRewardDialog target, View source) {
    super(target, source);

    target.rewardsPointsText = Utils.findRequiredViewAsType(source, R.id.rewards_points, "field 'rewardsPointsText'", TextView.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.noButton, "field 'noButton'", Button.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.yesButton, "field 'yesButton'", Button.class);
  }
}
