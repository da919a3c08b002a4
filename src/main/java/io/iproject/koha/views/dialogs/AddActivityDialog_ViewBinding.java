/*
 * Binds the activity text field and done button of an AddActivityDialog after the base binding has
 * run. Both views are required, so a layout without them fails here.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class AddActivityDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
    public AddActivityDialog_ViewBinding(AddActivityDialog target, View source) {
        super(target, source);
        target.activityEditText = Utils.findRequiredViewAsType(source, 2131230757, "field 'activityEditText'", EditText.class);
        target.doneButton = Utils.findRequiredViewAsType(source, 2131230911, "field 'doneButton'", Button.class);
    }

}
