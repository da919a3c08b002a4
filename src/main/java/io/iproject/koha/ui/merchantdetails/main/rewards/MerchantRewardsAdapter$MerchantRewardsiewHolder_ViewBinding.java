/*
 * Assigns the seven view fields of the adapter's reward-card holder by id from the inflated
 * item_merchant_reward view. The holder's constructor calls ButterKnife.bind, which finds this
 * class by the holder's name. It then attaches a click listener to layoutReward straight away, so
 * that field must be assigned here first. Each lookup throws if its id is missing or the view has
 * another type, and the quoted text names the field in that error. unbind leaves every field set.
 */
package io.iproject.koha.ui.merchantdetails.main.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class MerchantRewardsAdapter$MerchantRewardsiewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public MerchantRewardsAdapter$MerchantRewardsiewHolder_ViewBinding(final MerchantRewardsAdapter.MerchantRewardsiewHolder target, View view) {

        target.layoutReward = Utils.findRequiredViewAsType(view, R.id.layout_reward, "field 'layoutReward'", RelativeLayout.class);
        target.rewardImageView = Utils.findRequiredViewAsType(view, R.id.reward_image_view, "field 'rewardImageView'", ImageView.class);
        target.doublePointTextView = Utils.findRequiredViewAsType(view, R.id.double_point_textView, "field 'doublePointTextView'", TextView.class);
        target.rlv_Image_view = Utils.findRequiredViewAsType(view, R.id.rlv_Image_view, "field 'rlv_Image_view'", RoundedLetterView.class);
        target.categoryImageView = Utils.findRequiredViewAsType(view, R.id.category_image_view, "field 'categoryImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(view, R.id.name_textView, "field 'nameTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(view, R.id.description_textView, "field 'descriptionTextView'", TextView.class);
    }

}
