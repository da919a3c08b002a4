/*
 * Binds the four views that BonusSignUpDialog uses, after the base dialog binding, and casts each
 * one to its field type. All four are required, so a layout without the welcome layout fails here
 * even though the dialog only hides it when a bonus is given.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class BonusSignUpDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
    public BonusSignUpDialog_ViewBinding(BonusSignUpDialog target, View source) {
        super(target, source);
        target.thanksButton = Utils.findRequiredViewAsType(source, 2131231323, "field 'thanksButton'", Button.class);
        target.layoutKohaWelcome = Utils.findRequiredViewAsType(source, 2131231034, "field 'layoutKohaWelcome'", LinearLayout.class);
        target.rewardsPointsText = Utils.findRequiredViewAsType(source, 2131231177, "field 'rewardsPointsText'", TextView.class);
        target.badgePeopleRangeInvitedTextView = Utils.findRequiredViewAsType(source, 2131230797, "field 'badgePeopleRangeInvitedTextView'", TextView.class);
    }

}
