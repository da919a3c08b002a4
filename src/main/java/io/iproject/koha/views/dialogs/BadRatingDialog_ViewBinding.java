/*
 * Runs the base dialog binding, then binds the required OK button that BadRatingDialog wires in
 * onCreateDialog.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class BadRatingDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
    public BadRatingDialog_ViewBinding(BadRatingDialog target, View source) {
        super(target, source);
        target.okButton = Utils.findRequiredViewAsType(source, 2131231117, "field 'okButton'", Button.class);
    }
}
