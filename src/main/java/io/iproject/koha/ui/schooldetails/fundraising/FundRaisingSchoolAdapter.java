/*
 * Binds a list of fundraising campaigns to RecyclerView rows and lets a user pick one to support.
 * onCreateViewHolder inflates each row and keeps the parent's context, which onBindViewHolder and
 * supportCampaign then use for resources and the CurrentUser singleton. Binding compares each
 * campaign's id with the selected school's campaign id to draw the support button, and derives the
 * percent raised and a completed state from the two amounts. A click on a row's support area
 * updates the user's selection through supportCampaign and posts a SupportSchoolRequest on the
 * default EventBus.
 */
package io.iproject.koha.ui.schooldetails.fundraising;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.SelectedSchool;
import io.iproject.koha.data.model.schooldetails.Campaign;
import io.iproject.koha.data.model.schooldetails.SupportSchoolRequest;
import io.iproject.koha.views.AvatarProgressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter to show Campaign Item
 */
public class FundRaisingSchoolAdapter extends RecyclerView.Adapter<FundRaisingSchoolAdapter.FundRaisingSchoolViewHolder> {
    /**
     * Held as passed, not copied; positions from the RecyclerView index straight into it.
     */
    private List<Campaign> campaigns;
    /**
     * Set only in onCreateViewHolder, so binding and supportCampaign rely on at least one holder
     * having been created first.
     */
    private Context context;

    public FundRaisingSchoolAdapter(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    /**
     * Makes this campaign the user's supported one: the id is written into the existing selected
     * school's campaign, a campaign is given to a selected school without one, or a new selected
     * school is built around it. All rows are then redrawn so that only this one shows
     * "Supporting".
     */
    public void supportCampaign(Campaign campaign) {
        // Only the CurrentUser object is changed here; passing the choice on is left to the
        // caller, as onClick does with its EventBus post.
        if (CurrentUser.getInstance(context).getUser().getSelectedSchool() != null && CurrentUser.getInstance(context).getUser().getSelectedSchool().getCampaign() != null) {
            CurrentUser.getInstance(context).getUser().getSelectedSchool().getCampaign().setId(campaign.getId());
        } else if (CurrentUser.getInstance(context).getUser().getSelectedSchool() != null) {
            CurrentUser.getInstance(context).getUser().getSelectedSchool().setCampaign(new io.iproject.koha.data.model.login.Campaign(campaign.getId()));
        } else {
            CurrentUser.getInstance(context).getUser().setSelectedSchool(new SelectedSchool(new io.iproject.koha.data.model.login.Campaign(campaign.getId())));
        }
        // A full refresh is needed because the previously supported row, wherever it is, must lose
        // its Supporting look too.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FundRaisingSchoolViewHolder holder, int position) {
        holder.campaignTitleTextView.setText(campaigns.get(position).getTitle());
        // A null subtitle hides the view with GONE so the row closes up; recycled rows get VISIBLE
        // back in the other branch.
        if (campaigns.get(position).getSubtitle() != null) {
            holder.campaignSubtitleTextView.setVisibility(View.VISIBLE);
            holder.campaignSubtitleTextView.setText(campaigns.get(position).getSubtitle());
        } else {
            holder.campaignSubtitleTextView.setVisibility(View.GONE);
        }
        // The match uses equals on the ids, so the id type's equality decides which row counts as
        // supported.
        if (CurrentUser.getInstance(context).getUser().getSelectedSchool() != null && CurrentUser.getInstance(context).getUser().getSelectedSchool().getCampaign() != null) {
            if (CurrentUser.getInstance(context).getUser().getSelectedSchool().getCampaign().getId().equals(campaigns.get(position).getId())) {
                holder.layout_support.setBackground(context.getResources().getDrawable(R.drawable.layout_support_bg));
                holder.imageSupport.setImageDrawable(context.getResources().getDrawable(R.drawable.vector_supporting));
                holder.supportText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.supportText.setText("Supporting");
                // Turning off clicks on the supported row keeps a second press from calling
                // supportCampaign again; the other branch turns them back on for recycled holders.
                holder.layout_support.setClickable(false);

            } else {
                holder.layout_support.setBackground(context.getResources().getDrawable(R.drawable.layout_bg));
                holder.imageSupport.setImageDrawable(context.getResources().getDrawable(R.drawable.vector_support));
                holder.supportText.setTextColor(context.getResources().getColor(R.color.colorGreenBorder));
                holder.supportText.setText(R.string.support);
                holder.layout_support.setClickable(true);

            }
        }

        // Both amounts are formatted to two decimals in the default locale before being placed
        // into the same string resource, e.g. 37.5 becomes 37.50.
        holder.amountNeededTextView.setText(context.getString(R.string.suggest_campaign_error_amount, String.format("%.2f", campaigns.get(position).getAmountNeeded())));
        holder.amountRaisedTextView.setText(context.getString(R.string.suggest_campaign_error_amount, String.format("%.2f", campaigns.get(position).getAmountRaised())));

        // A needed amount is required for a percentage; without one the ring is drawn full and the
        // labels become INVISIBLE rather than GONE, so the row keeps its layout.
        if (campaigns.get(position).getAmountNeeded() != null) {
            holder.amountNeededTextView.setVisibility(View.VISIBLE);
            holder.amountNeededTextTextView.setVisibility(View.VISIBLE);
            holder.percentageTextView.setVisibility(View.VISIBLE);
            // Raised over needed, as a rounded whole percent: 37.5 of 150 gives 25. Raising more
            // than needed goes past 100, e.g. 180 of 150 gives 120. Nothing raised yet gives 0.
            int percent = campaigns.get(position).getAmountRaised() == null ? 0 : (int) Math.round((campaigns.get(position).getAmountRaised() / campaigns.get(position).getAmountNeeded()) * 100);
            SpannableString spannableString = new SpannableString(context.getString(R.string.common_percent, percent));
            // Shrinks only the last character of the formatted percent text to 65% of the text
            // size; EXCLUSIVE_INCLUSIVE also covers text later appended at the end.
            spannableString.setSpan(new RelativeSizeSpan(0.65f), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.percentageTextView.setText(spannableString);
            // The ring is given the rounded percent as is, so values over 100 are passed on
            // without clamping.
            holder.avatarProgressView.animateProgress(percent, 1000);

        } else {
            // The percent text is cleared as well as hidden so no recycled value reappears if it
            // is later made visible.
            holder.percentageTextView.setText("");
            holder.avatarProgressView.setProgress(100.0f);
            holder.amountNeededTextView.setVisibility(View.INVISIBLE);
            holder.amountNeededTextTextView.setVisibility(View.INVISIBLE);
            holder.percentageTextView.setVisibility(View.INVISIBLE);
        }

        if (campaigns.get(position).getImageUrl() != null) {
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(context)
                    .load(campaigns.get(position).getImageUrl());

            // The image is cropped to a circle before Glide sets it on the progress view, which
            // acts as its target.
            requestBuilder.apply(RequestOptions.bitmapTransform(new CropCircleTransformation()));
            requestBuilder.into(holder.avatarProgressView);
        }

        // A campaign counts as completed once the raised amount reaches the needed amount. It then
        // loses the support button, shows the star and the completed text in place of the percent,
        // and has its amounts and ring drawn in purple. Rows are recycled, so every other row gets
        // the active look back first.
        holder.layout_support.setVisibility(View.VISIBLE);
        holder.imageStar.setVisibility(View.GONE);
        holder.amountNeededTextView.setTextColor(context.getResources().getColor(R.color.colorAmountText));
        holder.amountNeededTextTextView.setTextColor(context.getResources().getColor(R.color.colorAmountText));
        holder.amountRaisedTextView.setTextColor(context.getResources().getColor(R.color.colorAmountText));
        holder.amountRaisedTextTextView.setTextColor(context.getResources().getColor(R.color.colorAmountText));
        holder.avatarProgressView.setCircleColor(context.getResources().getColor(R.color.colorWhite));
        // Both amounts must be present to compare; e.g. 150 raised of 150 needed counts as
        // completed, 149.99 of 150 does not.
        if (campaigns.get(position).getAmountRaised() != null && campaigns.get(position).getAmountNeeded() != null) {
            if (campaigns.get(position).getAmountRaised() >= campaigns.get(position).getAmountNeeded()) {
                holder.layout_support.setVisibility(View.GONE);
                holder.imageStar.setVisibility(View.VISIBLE);
                // This overwrites the percent text set above, so a completed row shows the
                // completed text even when it came from the percent branch.
                holder.percentageTextView.setText(context.getString(R.string.common_completed));
                // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                holder.percentageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.default_text_secondary_size));
                holder.amountNeededTextView.setTextColor(context.getResources().getColor(R.color.colorPurple));
                holder.amountNeededTextTextView.setTextColor(context.getResources().getColor(R.color.colorPurple));
                holder.amountRaisedTextView.setTextColor(context.getResources().getColor(R.color.colorPurple));
                holder.amountRaisedTextTextView.setTextColor(context.getResources().getColor(R.color.colorPurple));
                holder.avatarProgressView.setCircleColor(context.getResources().getColor(R.color.colorPurple));
            }
        }
    }

    @Override
    public FundRaisingSchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View campaignListItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.generosity_campaign_item_view, parent, false);
        context = parent.getContext();
        return new FundRaisingSchoolViewHolder(campaignListItem);
    }

    /**
     * An inner class so its click handler can reach campaigns, context and supportCampaign of the
     * enclosing adapter.
     */
    public class FundRaisingSchoolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout_support;
        ImageView imageStar;
        TextView campaignTitleTextView;
        TextView campaignSubtitleTextView;
        ImageView imageSupport;
        TextView supportText;
        TextView amountNeededTextTextView;
        TextView amountNeededTextView;
        TextView amountRaisedTextTextView;
        TextView amountRaisedTextView;
        TextView percentageTextView;
        AvatarProgressView avatarProgressView;

        public FundRaisingSchoolViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields through the matching ViewBinding class; this must come before
            // the listener is set, since layout_support is null until then.
            ButterKnife.bind(this, itemView);
            layout_support.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time so it reflects the holder's current row rather
            // than the one it was created for.
            int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.layout_support:
                    // Users whose role is kid get no reaction; for others the local selection is
                    // updated first, then the request carrying the campaign id is posted to any
                    // EventBus subscriber.
                    if (!CurrentUser.getInstance(context).getUser().getRole().equals("kid")) {
                        supportCampaign(campaigns.get(position));
                        EventBus.getDefault().post(new SupportSchoolRequest(campaigns.get(position).getId()));
                    }
                    break;
            }
        }
    }
}
