/*
 * Fills the six view fields of a leaderboard entry holder from its inflated row, when the holder's
 * constructor calls ButterKnife.bind. The adapter then shows, hides and fills these views each
 * time it binds an entry.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class PromoterDashboardAdapter$ItemPromoterDashboardViewHolder_ViewBinding implements Unbinder {
  public PromoterDashboardAdapter$ItemPromoterDashboardViewHolder_ViewBinding(
      PromoterDashboardAdapter.ItemPromoterDashboardViewHolder target, View source) {
    // Each lookup throws if the row lacks the id or the view has another type, so the entry layout
    // must contain all six views.
    target.layoutFund = Utils.findRequiredViewAsType(source, R.id.layoutFund, "field 'layoutFund'", LinearLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    // Both the avatar image and the letter view are bound, and onBindViewHolder shows one of them
    // and hides the other, depending on whether the entry has an image URL.
    target.rlv_name_view = Utils.findRequiredViewAsType(source, R.id.rlv_name_view, "field 'rlv_name_view'", RoundedLetterView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.seperator = Utils.findRequiredViewAsType(source, R.id.seperator, "field 'seperator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
