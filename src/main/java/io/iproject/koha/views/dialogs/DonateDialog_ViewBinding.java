/*
 * Binds DonateDialog's points label, points field and donate button by id after the base binding.
 * The third argument only names the field in ButterKnife's exception when a view is missing or of
 * another class.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class DonateDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public DonateDialog_ViewBinding(DonateDialog target, View source) {
    super(target, source);

    target.currentPointsTextView = Utils.findRequiredViewAsType(source, R.id.currentPointsTextView, "field 'currentPointsTextView'", TextView.class);
    target.pointsEditText = Utils.findRequiredViewAsType(source, R.id.pointsEditText, "field 'pointsEditText'", EditText.class);
    target.donateButton = Utils.findRequiredViewAsType(source, R.id.donateButton, "field 'donateButton'", Button.class);
  }
}
