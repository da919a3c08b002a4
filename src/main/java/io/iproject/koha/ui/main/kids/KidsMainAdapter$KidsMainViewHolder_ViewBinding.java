/*
 * Binds the row views of a kids list item into the fields of KidsMainAdapter.KidsMainViewHolder.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * _ViewBinding, so the class name must follow the holder class. Each lookup is by layout id inside
 * the inflated row and must find a view of the stated type. Otherwise findRequiredViewAsType
 * throws, and the quoted field text appears in that error. The holder's fields are package-private
 * because this class assigns them directly.
 */
package io.iproject.koha.ui.main.kids;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.views.AvatarProgressView;

public class KidsMainAdapter$KidsMainViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once per created holder, before the holder registers its click listeners, so the card and
   * both buttons are already set when listeners are attached.
   */
  public KidsMainAdapter$KidsMainViewHolder_ViewBinding(KidsMainAdapter.KidsMainViewHolder target, View source) {
    target.layout_kid = Utils.findRequiredViewAsType(source, R.id.layout_kid, "field 'layout_kid'", CardView.class);
    target.layout_details = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'layout_details'", LinearLayout.class);
    target.avatarProgressView = Utils.findRequiredViewAsType(source, R.id.avatarProgressView, "field 'avatarProgressView'", AvatarProgressView.class);
    target.textKidName = Utils.findRequiredViewAsType(source, R.id.textKidName, "field 'textKidName'", TextView.class);
    target.textKidLevel = Utils.findRequiredViewAsType(source, R.id.textKidLevel, "field 'textKidLevel'", TextView.class);
    target.textKidProgress = Utils.findRequiredViewAsType(source, R.id.textKidProgress, "field 'textKidProgress'", TextView.class);
    target.imageKidMoreDetails = Utils.findRequiredViewAsType(source, R.id.imageKidMoreDetails, "field 'imageKidMoreDetails'", ImageView.class);
    target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
    target.progressKidProgress = Utils.findRequiredViewAsType(source, R.id.progressKidProgress, "field 'progressKidProgress'", ProgressBar.class);
    target.layout_waiting = Utils.findRequiredViewAsType(source, R.id.layout_waiting, "field 'layout_waiting'", LinearLayout.class);
    target.buttonKidReject = Utils.findRequiredViewAsType(source, R.id.buttonKidReject, "field 'buttonKidReject'", TextView.class);
    target.buttonKidApprove = Utils.findRequiredViewAsType(source, R.id.buttonKidApprove, "field 'buttonKidApprove'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
