/*
 * Binds the four views of CampaignSuggestDialog's layout to its fields by id, after the base class
 * has bound its own views in super. Each lookup is required and typed, so a missing id or a view
 * of another class makes ButterKnife throw when the binding is made instead of leaving a field
 * null.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class CampaignSuggestDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public CampaignSuggestDialog_ViewBinding(CampaignSuggestDialog target, View source) {
    super(target, source);

    target.campaignEditText = Utils.findRequiredViewAsType(source, R.id.campaignEditText, "field 'campaignEditText'", EditText.class);
    target.organizationEditText = Utils.findRequiredViewAsType(source, R.id.organizationEditText, "field 'organizationEditText'", EditText.class);
    target.fundraisingGoalEditText = Utils.findRequiredViewAsType(source, R.id.fundraisingGoalEditText, "field 'fundraisingGoalEditText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
  }
}
