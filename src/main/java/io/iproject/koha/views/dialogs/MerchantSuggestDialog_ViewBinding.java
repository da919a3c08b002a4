/*
 * Finds the three edit fields and the submit button by id and stores them on the suggest dialog.
 * The dialog sets its own click listener on the button, so none is attached here. A missing view,
 * or one of another type, makes the lookup throw.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class MerchantSuggestDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public MerchantSuggestDialog_ViewBinding(MerchantSuggestDialog target, View source) {
    super(target, source);

    target.suggestBusinessEditText = Utils.findRequiredViewAsType(source, R.id.edit_suggest_business, "field 'suggestBusinessEditText'", EditText.class);
    target.suggestCityEditText = Utils.findRequiredViewAsType(source, R.id.edit_suggest_city, "field 'suggestCityEditText'", EditText.class);
    target.suggestInfoEditText = Utils.findRequiredViewAsType(source, R.id.edit_suggest_info, "field 'suggestInfoEditText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
  }
}
