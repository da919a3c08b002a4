/*
 * Fills every view field of a campaign row holder from the row view, one required lookup per
 * field. ButterKnife.bind in the holder's constructor finds this class by the holder's nested
 * class name, so it runs once per created row, before the holder registers its click listener on
 * layout_support.
 */
package io.iproject.koha.ui.schooldetails.fundraising;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.views.AvatarProgressView;

public class FundRaisingSchoolAdapter$FundRaisingSchoolViewHolder_ViewBinding implements Unbinder {
    public FundRaisingSchoolAdapter$FundRaisingSchoolViewHolder_ViewBinding(FundRaisingSchoolAdapter.FundRaisingSchoolViewHolder target, View source) {
        // Each lookup throws if the id is missing from the row layout or the view has another
        // type, so layout and field types must change together; the quoted field name only appears
        // in that error message.
        target.layout_support = Utils.findRequiredViewAsType(source, R.id.layout_support, "field 'layout_support'", LinearLayout.class);
        target.imageStar = Utils.findRequiredViewAsType(source, R.id.image_star, "field 'imageStar'", ImageView.class);
        target.campaignTitleTextView = Utils.findRequiredViewAsType(source, R.id.campaignTitleTextView, "field 'campaignTitleTextView'", TextView.class);
        target.campaignSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.campaignSubtitleTextView, "field 'campaignSubtitleTextView'", TextView.class);
        target.imageSupport = Utils.findRequiredViewAsType(source, R.id.image_support, "field 'imageSupport'", ImageView.class);
        target.supportText = Utils.findRequiredViewAsType(source, R.id.supportText, "field 'supportText'", TextView.class);
        target.amountNeededTextTextView = Utils.findRequiredViewAsType(source, R.id.amountNeededTextTextView, "field 'amountNeededTextTextView'", TextView.class);
        target.amountNeededTextView = Utils.findRequiredViewAsType(source, R.id.amountNeededTextView, "field 'amountNeededTextView'", TextView.class);
        target.amountRaisedTextTextView = Utils.findRequiredViewAsType(source, R.id.amountRaisedTextTextView, "field 'amountRaisedTextTextView'", TextView.class);
        target.amountRaisedTextView = Utils.findRequiredViewAsType(source, R.id.amountRaisedTextView, "field 'amountRaisedTextView'", TextView.class);
        target.percentageTextView = Utils.findRequiredViewAsType(source, R.id.percentageTextView, "field 'percentageTextView'", TextView.class);
        // The progress ring is a custom view that also receives the campaign image from Glide in
        // the adapter.
        target.avatarProgressView = Utils.findRequiredViewAsType(source, R.id.avatarProgressView, "field 'avatarProgressView'", AvatarProgressView.class);
    }

    @Override
    public void unbind() {

    }
}
