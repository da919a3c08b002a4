/*
 * Binds the badges dialog's two layouts, code text view and two buttons by id. Field names are
 * shifted from the ids: linearLayout1 takes the view with id linearLayout, and linearLayout2 the
 * one with id linearLayout1. Keep that pairing when editing the layout. Each lookup throws if the
 * view is missing or of another type.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class MoreBadgesDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public MoreBadgesDialog_ViewBinding(MoreBadgesDialog target, View source) {
    super(target, source);

    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout2'", LinearLayout.class);
    target.referralCodeTextView = Utils.findRequiredViewAsType(source, R.id.referral_code_textview, "field 'referralCodeTextView'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", Button.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
  }
}
