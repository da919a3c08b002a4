/*
 * Looks up the seven views of one reward grid cell by id and stores them on the holder's fields,
 * which the adapter fills on each bind; unbinding leaves them in place.
 */
package io.iproject.koha.ui.main.rewards.used;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class RewardsUserAdapter$RewardsUserAdapterViewHolder_ViewBinding implements Unbinder {
  public RewardsUserAdapter$RewardsUserAdapterViewHolder_ViewBinding(
      RewardsUserAdapter.RewardsUserAdapterViewHolder target, View source) {
    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // of another class; the quoted field name is used only in that error message.
    target.layoutReward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'layoutReward'", RelativeLayout.class);
    target.rewardImageView = Utils.findRequiredViewAsType(source, R.id.reward_image_view, "field 'rewardImageView'", ImageView.class);
    target.doublePointTextView = Utils.findRequiredViewAsType(source, R.id.doublePoint_text_view, "field 'doublePointTextView'", TextView.class);
    target.rlv_Image_view = Utils.findRequiredViewAsType(source, R.id.rlv_Image_view, "field 'rlv_Image_view'", RoundedLetterView.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.category_image_view, "field 'categoryImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are kept on the holder.
  }
}
