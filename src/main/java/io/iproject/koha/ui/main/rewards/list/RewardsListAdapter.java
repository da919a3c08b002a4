/*
 * Feeds a list of Reward items into a RecyclerView as grid cards. onCreateViewHolder captures the
 * parent's Context and a bold typeface span, which onBindViewHolder and formatPoints then rely on,
 * so no card can be bound before a holder has been created. Binding dims cards the user cannot
 * redeem, gives static items fixed drawables and loads category and reward images with Glide for
 * the rest, then tints the points label with the reward's colour. A tap on a card either opens the
 * donate dialog or, for a redeemable reward, opens its detail screen.
 */
package io.iproject.koha.ui.main.rewards.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.ui.rewarddetails.RewardDetailsActivity;
import io.iproject.koha.views.dialogs.DonateDialog;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class RewardsListAdapter extends RecyclerView.Adapter<RewardsListAdapter.RewardsViewHolder> {
    /**
     * The caller's list object itself: addRewards appends to this same reference, so the list the
     * fragment passed in grows too.
     */
    private List<Reward> rewards;
    /**
     * One builder shared by every formatPoints call and reset at the start of each call.
     */
    private SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
    /**
     * Set in onCreateViewHolder from the parent view; used for strings, resources, Glide requests
     * and starting screens.
     */
    private Context context;
    /**
     * Bold font span for the number part of the points label; rebuilt each time a holder is
     * created.
     */
    private CalligraphyTypefaceSpan typefaceSpan;

    public RewardsListAdapter(List<Reward> rewards) {
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * Builds a two-line label: the number in the bold span, then a newline and a unit word at 70%
     * size. The unit is COINS when the current user's role is "kid" and POINTS otherwise. Example:
     * points "150" for a kid gives "150\nCOINS"; the bold span covers 0 to 3 and the size span 3
     * to 9, which takes in the newline plus the five letters.
     */
    public SpannableStringBuilder formatPoints(String points, String postfix) {
        String coinsText = "POINTS";
        if (CurrentUser.getInstance(context).getUser().getRole().equals("kid"))
            coinsText = "COINS";
        // Resets the shared builder so text from the previous card does not carry over.
        spannableBuilder.clear();
        spannableBuilder
                .append(points)
                .append("\n" + coinsText);
        spannableBuilder.setSpan(
                typefaceSpan,
                0,
                points.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(
                new RelativeSizeSpan(0.7f),
                points.length(),
                points.length() + coinsText.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    /**
     * Holders are recycled, so alpha is set on both branches; 0.4 alpha marks a reward whose
     * canRedeem flag is false, a flag the presenter sets from the user's points.
     */
    @Override
    public void onBindViewHolder(final RewardsViewHolder holder, final int position) {
        if (!rewards.get(position).isCanRedeem())
            holder.layoutReward.setAlpha(.4f);
        else
            holder.layoutReward.setAlpha(1f);
        holder.nameTextView.setText(rewards.get(position).getName());
        holder.descriptionTextView.setText(rewards.get(position).getMerchantName());
        holder.doublePointTextView.setText(formatPoints(String.valueOf(rewards.get(position).getPoints()), context.getString(R.string.points_text)));
        // Static items skip Glide and get fixed drawables and a fixed 16-pixel icon padding.
        if (rewards.get(position).isStatic()) {
            holder.rewardImageView.setImageResource(R.drawable.ic_default);
            holder.categoryImageView.setImageResource(2131165383);
            holder.categoryImageView.setPadding(16, 16, 16, 16);
        } else {
            // A recycled header card gets its icon padding and points label back.
            int padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding_small);
            holder.categoryImageView.setPadding(padding, padding, padding, padding);
            holder.doublePointTextView.setVisibility(View.VISIBLE);
            // Both images are centre-cropped and cross-faded; into() replaces any earlier Glide
            // request still bound to the same recycled ImageView.
            Glide.with(context).load(rewards.get(position).getCategoryIcon())
                    .apply(RequestOptions.centerCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.categoryImageView);
            Glide.with(context).load(rewards.get(position).getImageUrl())
                    .apply(RequestOptions.centerCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.rewardImageView);
        }
        // A colour copied from the matching category paints both the points label and the letter
        // view; Color.parseColor throws IllegalArgumentException for a string it cannot read, such
        // as one without a leading '#'.
        if (rewards.get(position).getColor() != null) {
            holder.doublePointTextView.setBackgroundColor(Color.parseColor(rewards.get(position).getColor()));
            holder.rlv_Image_view.setBackgroundColor(Color.parseColor(rewards.get(position).getColor()));
        } else {
            // With no colour, only static items are painted with the accent colour and lose their
            // points label.
            if (rewards.get(position).isStatic()) {
                holder.doublePointTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.doublePointTextView.setVisibility(View.GONE);
                holder.rlv_Image_view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
        }
    }

    /**
     * Appends the page in order to the shared list, then redraws the whole list rather than
     * notifying an inserted range.
     */
    public void addRewards(List<Reward> rewards) {
        for (Reward rewardVoucher : rewards)
            this.rewards.add(rewardVoucher);
        notifyDataSetChanged();
    }

    @Override
    public RewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_layout, parent, false);
        context = parent.getContext();
        typefaceSpan = new CalligraphyTypefaceSpan(
                TypefaceUtils.load(context.getAssets(), "fonts/SF-UI-Display-Bold.otf")
        );
        return new RewardsViewHolder(view);
    }

    /**
     * Inner, not static, so onClick can read the adapter's rewards and context.
     */
    public class RewardsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.layout_reward)
        RelativeLayout layoutReward;

        @BindView(R.id.reward_img)
        ImageView rewardImageView;

        @BindView(R.id.double_point_text)
        TextView doublePointTextView;

        @BindView(R.id.rlv_Image_view)
        RoundedLetterView rlv_Image_view;

        @BindView(R.id.category_img)
        ImageView categoryImageView;

        @BindView(R.id.text_name)
        TextView nameTextView;


        @BindView(R.id.description_text)
        TextView descriptionTextView;


        public RewardsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Only the card's root layout listens, so onClick sees just that id.
            layoutReward.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The item's current place in the adapter, which can differ from the position it was
            // bound at once the list changes.
            int pos = getAdapterPosition();
            switch (view.getId()) {
                case R.id.layout_reward:
                    // Static items show the donate dialog through the host's support fragment
                    // manager, which needs context to be an AppCompatActivity; other items open
                    // RewardDetailsActivity with the Reward as the "reward" extra, only when
                    // redeemable, so dimmed cards ignore taps.
                    if (rewards.get(pos).isStatic()) {
                        DonateDialog mDonateDialog = DonateDialog.newInstance();
                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        mDonateDialog.show(fm, "DonateDialog");
                        break;
                    } else {
                        if (rewards.get(pos).isCanRedeem()) {
                            Intent rewardIntent = new Intent(context, RewardDetailsActivity.class);
                            rewardIntent.putExtra("reward", rewards.get(pos));
                            context.startActivity(rewardIntent);
                        }
                        break;
                    }

            }
        }
    }
}
