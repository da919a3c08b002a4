/*
 * Binds the six views that BadgeDetailsDialog uses, after the base dialog binding, by looking them
 * up in source by id and casting them. Every lookup is required, so a layout lacking any of them
 * fails here and not later in onCreateDialog.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class BadgeDetailsDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
    public BadgeDetailsDialog_ViewBinding(BadgeDetailsDialog target, View source) {
        super(target, source);
        target.badgeTextDescription = Utils.findRequiredViewAsType(source, 2131230799, "field 'badgeTextDescription'", TextView.class);
        target.badgePercentageTextView = Utils.findRequiredViewAsType(source, 2131230798, "field 'badgePercentageTextView'", TextView.class);
        target.badgePeopleRangeInvitedTextView = Utils.findRequiredViewAsType(source, 2131230797, "field 'badgePeopleRangeInvitedTextView'", TextView.class);
        target.badgePeopleInvitedTextView = Utils.findRequiredViewAsType(source, 2131230796, "field 'badgePeopleInvitedTextView'", TextView.class);
        // Bound even for unearned badges, where the button gets no click listener.
        target.shareButton = Utils.findRequiredViewAsType(source, 2131231216, "field 'shareButton'", Button.class);
        target.imageBadge = Utils.findRequiredViewAsType(source, 2131230981, "field 'imageBadge'", ImageView.class);
    }

}
