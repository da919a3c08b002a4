/*
 * Looks up the level dialog's four text views and share button by id and stores them on its fields
 * for onCreateDialog. The circle label field takes the view with id level_next_textview, so field
 * and id names differ there. Each lookup throws if the view is missing or of another type.
 */
package io.iproject.koha.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment_ViewBinding;

public class LevelUpDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  public LevelUpDialog_ViewBinding(LevelUpDialog target, View source) {
    super(target, source);

    target.levelTextDescription = Utils.findRequiredViewAsType(source, R.id.level_text_description, "field 'levelTextDescription'", TextView.class);
    target.levelTextDetails = Utils.findRequiredViewAsType(source, R.id.level_text_details, "field 'levelTextDetails'", TextView.class);
    target.levelTextMore = Utils.findRequiredViewAsType(source, R.id.level_text_more, "field 'levelTextMore'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", Button.class);
    target.textLevelCircle = Utils.findRequiredViewAsType(source, R.id.level_next_textview, "field 'textLevelCircle'", TextView.class);
  }
}
