/*
 * Fills each of DashboardPointsView's package-private view fields from the source view by numeric
 * resource id, checking each view's type in the constructor. unbind does nothing, so the fields
 * keep their references.
 */
package io.iproject.koha.views;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Every bound field is looked up by id under source, so each id must exist in the inflated layout
 * before ButterKnife.bind(this) runs.
 */
public class DashboardPointsView_ViewBinding implements Unbinder {
  public DashboardPointsView_ViewBinding(DashboardPointsView target, View source) {
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.avatarProgressView = Utils.findRequiredViewAsType(source, 2131230791, "field 'avatarProgressView'", AvatarProgressView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, 2131231064, "field 'levelTextView'", TextView.class);
    target.pointsTextTextView = Utils.findRequiredViewAsType(source, 2131231144, "field 'pointsTextTextView'", TextView.class);
    target.ptsTextView = Utils.findRequiredViewAsType(source, 2131231157, "field 'ptsTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, 2131231145, "field 'pointsTextView'", TextView.class);
    target.pointsPlaceholderTextView = Utils.findRequiredViewAsType(source, 2131231143, "field 'pointsPlaceholderTextView'", TextView.class);
    target.clearenceLevelTextView = Utils.findRequiredViewAsType(source, 2131230849, "field 'clearenceLevelTextView'", TextView.class);
    target.donateBtn = Utils.findRequiredViewAsType(source, 2131230908, "field 'donateBtn'", AppCompatButton.class);
    target.userLevel = Utils.findRequiredViewAsType(source, 2131231404, "field 'userLevel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
