package io.iproject.koha.views;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * Every bound field is looked up by id under source, so each id must exist in the inflated layout
 * before ButterKnife.bind(this) runs.
 */
public class DashboardPointsView_ViewBinding implements Unbinder {
  public DashboardPointsView_ViewBinding(DashboardPointsView target, View source) {
    target.avatarProgressView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131230791, "field 'avatarProgressView'", AvatarProgressView.class);
    target.levelTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131231064, "field 'levelTextView'", TextView.class);
    target.pointsTextTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131231144, "field 'pointsTextTextView'", TextView.class);
    target.ptsTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131231157, "field 'ptsTextView'", TextView.class);
    target.pointsTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131231145, "field 'pointsTextView'", TextView.class);
    target.pointsPlaceholderTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131231143, "field 'pointsPlaceholderTextView'", TextView.class);
    target.clearenceLevelTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131230849, "field 'clearenceLevelTextView'", TextView.class);
    target.donateBtn = butterknife.internal.Utils.findRequiredViewAsType(source, 2131230908, "field 'donateBtn'", AppCompatButton.class);
    target.userLevel = butterknife.internal.Utils.findRequiredViewAsType(source, 2131231404, "field 'userLevel'", LinearLayout.class);
  }

  /**
   * Does nothing, so the target keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
