/*
 * Assigns UseRewardDialog's yes button from the layout by id, throwing if it is missing or not a
 * Button; the dialog attaches the click listener itself.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class UseRewardDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public UseRewardDialog_ViewBinding(UseRewardDialog target, View source) {
    super(target, source);

    target.yesButton = Utils.findRequiredViewAsType(source, R.id.yesButton, "field 'yesButton'", Button.class);
  }
}
