/*
 * Feeds a grid of reward cards followed by one footer cell that holds a merchant's specials text.
 * Positions 0 to size-1 map to rewards and the extra last position maps to the footer.
 * getItemCount, getItemViewType and the fragment's span lookup all depend on that one-past-the-end
 * rule. Reward cards are filled on every bind and dimmed when a reward cannot be redeemed or is a
 * parent reward seen by a kid user. A tap opens RewardDetailsActivity under the same rules, while
 * the footer is set up once, in its constructor, from the specials string.
 */
package io.iproject.koha.ui.merchantdetails.main.rewards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.ui.merchantdetails.main.MerchantDetailsActivity;
import io.iproject.koha.ui.rewarddetails.RewardDetailsActivity;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MerchantRewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Reward> rewards;
    /**
     * One bold typeface span, loaded from assets once in the constructor, is shared by every
     * points label.
     */
    private CalligraphyTypefaceSpan typefaceSpan;
    private Context context;
    /**
     * Reused by every formatPointsLabel call, which clears it first.
     */
    private SpannableStringBuilder spannableText = new SpannableStringBuilder();
    private String specials;

    public MerchantRewardsAdapter(Context context, List<Reward> rewards, String specials, boolean pushEnabled) {
        this.rewards = rewards;
        this.context = context;
        this.specials = specials;this.typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/SF-UI-Display-Bold.otf"));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items and so no footer either; otherwise the +1 is the footer
        // slot.
        if (rewards != null) {
            return rewards.size() + 1;
        }
        return 0;
    }

    /**
     * Builds a two-line label: the number in the bold typeface over a smaller unit word chosen by
     * the user's role. For points "120" and a non-kid user the text is "120\nPOINTS". The typeface
     * span covers 0 to 3, and the 0.7 size span covers 3 to 10, the newline plus six letters. The
     * returned builder is the shared field, so the next call overwrites it.
     */
    public SpannableStringBuilder formatPointsLabel(String points, String pointsText) {
        String textToAppend;
        // Kid users see COINS; every other role sees POINTS.
        if (CurrentUser.getInstance(context).getUser().getRole().equals("kid")) {
            textToAppend = "COINS";
        } else {
            textToAppend = "POINTS";

        }
        spannableText.clear();
        spannableText.append(points).append("\n" + textToAppend);
        spannableText.setSpan(typefaceSpan, 0, points.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset adds 1 for the newline inserted before the unit word.
        spannableText.setSpan(new RelativeSizeSpan(0.7f), points.length(), points.length() + textToAppend.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableText;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the footer and 1 is a reward; onCreateViewHolder treats any type other
        // than 1 as the footer.
        return (position == rewards.size()) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchant_details_specials_layout, viewGroup, false);
            return new MerchantNotificationFooterHolder(view);


        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchant_reward, viewGroup, false);
        return new MerchantRewardsiewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer holders get no binding here; their content is fixed in their constructor.
        if (holder instanceof MerchantRewardsiewHolder) {

            // Alpha is set on both branches because a recycled card would otherwise keep the
            // previous reward's alpha.
            if (!rewards.get(position).isCanRedeem()) {
                ((MerchantRewardsiewHolder) holder).layoutReward.setAlpha(0.4f);

            } else {
                ((MerchantRewardsiewHolder) holder).layoutReward.setAlpha(1.0f);
            }
            ((MerchantRewardsiewHolder) holder).nameTextView.setText(rewards.get(position).getTitle());
            ((MerchantRewardsiewHolder) holder).descriptionTextView.setText(rewards.get(position).getMerchantName());
            ((MerchantRewardsiewHolder) holder).doublePointTextView.setText(formatPointsLabel(String.valueOf(rewards.get(position).getPoints()), context.getString(R.string.points_text)));

            // Static rewards show the bundled arrow in place of a category icon; others load the
            // reward's category icon, with both source and transformed images cached on disk.
            RequestBuilder<Drawable> categoryRequest = Glide.with(context).load(rewards.get(position).isStatic() ? R.drawable.arrow : rewards.get(position).getCategoryIcon());
            categoryRequest.apply(RequestOptions.centerCropTransform());
            categoryRequest.transition(DrawableTransitionOptions.withCrossFade());
            categoryRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
            categoryRequest.into(((MerchantRewardsiewHolder) holder).categoryImageView);


            // Static rewards use a bundled logo instead of a downloaded image.
            if (rewards.get(position).isStatic()) {

                ((MerchantRewardsiewHolder) holder).rewardImageView.setImageResource(R.drawable.surprising_logo);


            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(rewards.get(position).getImageUrl());

                requestBuilder.apply(RequestOptions.centerCropTransform());
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());


                requestBuilder.into(((MerchantRewardsiewHolder) holder).rewardImageView);
            }



            // Color.parseColor throws IllegalArgumentException for text it cannot read, so a
            // non-null color must be a valid color string. With no color, only static rewards get
            // the primary color; other cards keep the background the view already had.
            if (rewards.get(position).getColor() != null) {
                ((MerchantRewardsiewHolder) holder).doublePointTextView.setBackgroundColor(Color.parseColor(rewards.get(position).getColor()));
                ((MerchantRewardsiewHolder) holder).rlv_Image_view.setBackgroundColor(Color.parseColor(rewards.get(position).getColor()));
            } else {

                if (rewards.get(position).isStatic()) {
                    ((MerchantRewardsiewHolder) holder).doublePointTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    ((MerchantRewardsiewHolder) holder).rlv_Image_view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            }


            // Runs after the redeemability check, so for a kid a parent reward ends up dimmed even
            // when it can be redeemed.
            if (CurrentUser.getInstance(context).getUser().getRole().equals("kid")) {
                if (rewards.get(position).getType().equals("parent")) {
                    ((MerchantRewardsiewHolder) holder).layoutReward.setAlpha(0.4f);

                }

            }
        }
    }


    /**
     * One reward card; taps anywhere on the card go to onClick.
     */
    public class MerchantRewardsiewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout layoutReward;
        ImageView rewardImageView;
        TextView doublePointTextView;
        RoundedLetterView rlv_Image_view;
        ImageView categoryImageView;
        TextView nameTextView;
        TextView descriptionTextView;

        public MerchantRewardsiewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutReward.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it follows the adapter's current contents
            // rather than those at bind time.
            int position = getAdapterPosition();
            switch (view.getId()) {
                case R.id.layout_reward:

                    // Only redeemable rewards open details, and a kid tapping a parent reward gets
                    // nothing, matching the dimming in onBindViewHolder.
                    if (rewards.get(position).isCanRedeem()) {
                        Intent intent;
                        if (CurrentUser.getInstance(context).getUser().getRole().equals("kid")) {
                            if (rewards.get(position).getType().equals("parent")) {
                                return;
                            }
                            intent = new Intent(context, RewardDetailsActivity.class);
                            intent.putExtra("reward", rewards.get(position));
                            context.startActivity(intent);

                        } else {
                            intent = new Intent(context, RewardDetailsActivity.class);
                            intent.putExtra("reward", rewards.get(position));
                            context.startActivity(intent);
                        }


                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Footer cell that shows the specials text, or a placeholder layout when there is none.
     */
    public class MerchantNotificationFooterHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {


        TextView recyclerViewTitleTextView;
        TextView recyclerViewTitleTextView2;
        LinearLayout noSpecials;
        LinearLayout specialsLayout;

        public MerchantNotificationFooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                recyclerViewTitleTextView.setLetterSpacing(.2f);
            }
            // Null and empty specials both show the noSpecials layout and hide the specials one.
            if (specials != null && !specials.isEmpty()) {
                noSpecials.setVisibility(View.GONE);
                specialsLayout.setVisibility(View.VISIBLE);
                recyclerViewTitleTextView2.setText(specials);

            } else {
                noSpecials.setVisibility(View.VISIBLE);
                specialsLayout.setVisibility(View.GONE);

            }

        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // context is the activity the fragment passed in, so this cast holds while the host is
            // a MerchantDetailsActivity; checked maps to 1 and unchecked to 0.
            int flag = isChecked ? 1 : 0;
            ((MerchantDetailsActivity) context).sendNotification(flag);
        }



    }

}
