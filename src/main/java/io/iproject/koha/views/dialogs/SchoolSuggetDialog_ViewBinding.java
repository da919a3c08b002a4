/*
 * Assigns SchoolSuggetDialog's five text fields and its submit button from the inflated layout by
 * id. Each lookup throws if its id is missing or the view is not an EditText or Button, so layout
 * changes fail here. No clicks are bound; the dialog sets submitButton's listener itself in
 * onCreateDialog, which needs these fields already assigned.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class SchoolSuggetDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public SchoolSuggetDialog_ViewBinding(SchoolSuggetDialog target, View source) {
    super(target, source);

    target.schoolNameEditText = Utils.findRequiredViewAsType(source, R.id.schoolNameEditText, "field 'schoolNameEditText'", EditText.class);
    target.cityNameEditText = Utils.findRequiredViewAsType(source, R.id.cityNameEditText, "field 'cityNameEditText'", EditText.class);
    target.campaignEditText = Utils.findRequiredViewAsType(source, R.id.campaignEditText, "field 'campaignEditText'", EditText.class);
    target.organizationEditText = Utils.findRequiredViewAsType(source, R.id.organizationEditText, "field 'organizationEditText'", EditText.class);
    target.fundraisingGoalEditText = Utils.findRequiredViewAsType(source, R.id.fundraisingGoalEditText, "field 'fundraisingGoalEditText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
  }
}
