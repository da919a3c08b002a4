/*
 * Binds InviteRelationDialog's title, e-mail field and invite button. The ids of the first two
 * differ from their field names: inviteTitleTextView is bound to titleTextView and
 * inviteEmailEditText to emailEditText. A missing or wrongly typed view makes ButterKnife throw.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class InviteRelationDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public InviteRelationDialog_ViewBinding(InviteRelationDialog target, View source) {
    super(target, source);

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.inviteTitleTextView, "field 'titleTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.inviteEmailEditText, "field 'emailEditText'", EditText.class);
    target.inviteButton = Utils.findRequiredViewAsType(source, R.id.inviteButton, "field 'inviteButton'", Button.class);
  }
}
