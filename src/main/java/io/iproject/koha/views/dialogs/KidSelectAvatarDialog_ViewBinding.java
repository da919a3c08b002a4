/*
 * Wires the avatar dialog's views: the pager and OK button are found by id and stored on its
 * fields, which onCreateDialog uses. Each lookup throws if the view is missing or of another type.
 */
package io.iproject.koha.views.dialogs;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class KidSelectAvatarDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public KidSelectAvatarDialog_ViewBinding(KidSelectAvatarDialog target, View source) {
    super(target, source);

    target.avatarViewPager = Utils.findRequiredViewAsType(source, R.id.avatar_view_pager, "field 'avatarViewPager'", ViewPager.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
  }
}
