/*
 * Binds the thanks button, points text and message text of a BadgeEarnedDialog after the base
 * binding. The three ids match those bound in BonusSignUpDialog_ViewBinding, so both dialogs find
 * these views by the same ids.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class BadgeEarnedDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
    public BadgeEarnedDialog_ViewBinding(BadgeEarnedDialog target, View source) {
        super(target, source);
        target.thanksButton = Utils.findRequiredViewAsType(source, 2131231323, "field 'thanksButton'", Button.class);
        target.rewardsPointsText = Utils.findRequiredViewAsType(source, 2131231177, "field 'rewardsPointsText'", TextView.class);
        target.badgePeopleRangeInvitedTextView = Utils.findRequiredViewAsType(source, 2131230797, "field 'badgePeopleRangeInvitedTextView'", TextView.class);
    }
}
