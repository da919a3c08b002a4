/*
 * Assigns the badge row's image view and two text views on a rating view holder from its item
 * view; the holder's constructor triggers this through ButterKnife.bind. Every lookup is required,
 * so an item layout missing one of these ids fails when the holder is created.
 */
package io.iproject.koha.ui.merchantdetails.main.ratings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class MerchantDetailsRatingAdapter$MerchantDetailsRatingViewHolder_ViewBinding implements Unbinder {
    public MerchantDetailsRatingAdapter$MerchantDetailsRatingViewHolder_ViewBinding(MerchantDetailsRatingAdapter.MerchantDetailsRatingViewHolder target, View view) {
        target.badgeImageView = Utils.findRequiredViewAsType(view, R.id.badgeImageView, "field 'badgeImageView'", ImageView.class);
        target.badgeNumberTextView = Utils.findRequiredViewAsType(view, R.id.badgeNumberTextView, "field 'badgeNumberTextView'", TextView.class);
        target.badgeTitleTextView = Utils.findRequiredViewAsType(view, R.id.badgeTitleTextView, "field 'badgeTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
