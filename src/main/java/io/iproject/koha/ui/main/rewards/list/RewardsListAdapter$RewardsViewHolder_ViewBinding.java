/*
 * Looks up each view of one reward card inside the given source view and stores it in the matching
 * field of a RewardsListAdapter.RewardsViewHolder, so the holder's fields are all set once, when
 * this binding is built.
 */
package io.iproject.koha.ui.main.rewards.list;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class RewardsListAdapter$RewardsViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup is required: Utils.findRequiredViewAsType fails with the quoted field name when
   * an id is absent from source or its view has another type, so the card layout must contain all
   * seven ids.
   */
  public RewardsListAdapter$RewardsViewHolder_ViewBinding(RewardsListAdapter.RewardsViewHolder target,
      View source) {
    target.layoutReward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'layoutReward'", RelativeLayout.class);
    target.rewardImageView = Utils.findRequiredViewAsType(source, R.id.reward_img, "field 'rewardImageView'", ImageView.class);
    target.doublePointTextView = Utils.findRequiredViewAsType(source, R.id.double_point_text, "field 'doublePointTextView'", TextView.class);
    target.rlv_Image_view = Utils.findRequiredViewAsType(source, R.id.rlv_Image_view, "field 'rlv_Image_view'", RoundedLetterView.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.category_img, "field 'categoryImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionTextView'", TextView.class);
  }

  /**
   * Empty body, so the holder keeps its view references after unbind is called.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
