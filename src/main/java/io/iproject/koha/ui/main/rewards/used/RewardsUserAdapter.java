/*
 * Shows the user's rewards in a RecyclerView grid. onCreateViewHolder inflates a cell and captures
 * the parent's context and a bold font span. onBindViewHolder writes a status label, two Glide
 * images, the name, the merchant and the category color into the holder. A tap on a cell opens the
 * details screen with that reward. The context and font span are fields set at creation, so
 * binding depends on a holder having been created first, and one builder is reused for every
 * status label.
 */
package io.iproject.koha.ui.main.rewards.used;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.ui.rewarddetails.RewardDetailsActivity;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class RewardsUserAdapter
    extends RecyclerView.Adapter<RewardsUserAdapter.RewardsUserAdapterViewHolder> {

  private List<Reward> rewards;

  /**
   * Bold font span, created in onCreateViewHolder and null until the first holder is made.
   */
  private CalligraphyTypefaceSpan typefaceSpan;
  /**
   * Shared by both build methods: each call clears it first, so a returned builder's contents
   * change on the next call.
   */
  private SpannableStringBuilder builder = new SpannableStringBuilder();
  private Context context;

  public RewardsUserAdapter(List<Reward> rewards) {
    this.rewards = rewards;
  }

  @Override
  public int getItemCount() {
    return rewards.size();
  }

  /**
   * Replaces the builder's contents with text and sets the bold span over all of it; for example,
   * "USED" gets the span over 0..4.
   */
  public SpannableStringBuilder buildSpannable(String text) {
    builder.clear();
    builder.append(text);

    builder.setSpan(typefaceSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return builder;
  }

  /**
   * Expects at least two elements, such as {"5h", "30m"}, which builds "5h\n30m": the bold span
   * covers 0..2 and the 0.7 size span covers 2..6, the newline plus the second line. A one-element
   * array throws ArrayIndexOutOfBoundsException.
   */
  public SpannableStringBuilder buildTwoLineSpannable(String[] text) {
    builder.clear();
    builder.append(text[0]).append("\n" + text[1]);

    builder.setSpan(typefaceSpan, 0, text[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Second line is drawn smaller
    builder.setSpan(
        new RelativeSizeSpan(0.7f),
        text[0].length(),
        text[0].length() + text[1].length() + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return builder;
  }

  @Override
  public void onBindViewHolder(RewardsUserAdapterViewHolder holder, int position) {
    // Expired wins over redeemed, and used wins over remaining time; a reward that is none of
    // these leaves the label as the recycled holder last showed it.
    if (rewards.get(position).isExpired()) {
      holder.doublePointTextView.setText(buildSpannable("EXPIRED"));
    } else if (rewards.get(position).isRedeemed()) {
      if (rewards.get(position).isUsed()) {
        holder.doublePointTextView.setText(buildSpannable("USED"));
      } else {
        // The presenter leaves the remaining time null when hoursSince is 24 or more, and a string
        // without a newline splits into one element; both throw here and end in an empty label.
        try {
          holder.doublePointTextView.setText(
              buildTwoLineSpannable(rewards.get(position).getRemaingTime().split("\n")));
        } catch (Exception e) {
          Log.e("Exception", new Gson().toJson(e));
          holder.doublePointTextView.setText("");
        }
      }
    }

    // The reward image loads through the application context and the category icon through the
    // adapter's context; both are center-cropped, cached on disk with every strategy, and
    // cross-faded in.
    RequestBuilder<Drawable> imageRequest =
        Glide.with(context.getApplicationContext()).load(rewards.get(position).getImageUrl());
    imageRequest.apply(RequestOptions.centerCropTransform());
    imageRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
    imageRequest.transition(DrawableTransitionOptions.withCrossFade());
    imageRequest.into(holder.rewardImageView);

    RequestBuilder<Drawable> iconRequest =
        Glide.with(context).load(rewards.get(position).getCategoryIcon());
    iconRequest.apply(RequestOptions.centerCropTransform());
    iconRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
    iconRequest.transition(DrawableTransitionOptions.withCrossFade());
    iconRequest.into(holder.categoryImageView);

    holder.nameTextView.setText(rewards.get(position).getName());
    holder.descriptionTextView.setText(rewards.get(position).getMerchantName());
    // Color.parseColor throws IllegalArgumentException on a string it cannot parse; without a
    // color the cell keeps the background it last had.
    if (rewards.get(position).getColor() != null) {
      holder.doublePointTextView.setBackgroundColor(
          Color.parseColor(rewards.get(position).getColor()));

      holder.rlv_Image_view.setBackgroundColor(Color.parseColor(rewards.get(position).getColor()));
    }
  }

  /**
   * Swaps the list reference and redraws every row; the list passed in becomes the adapter's own.
   */
  public void setRewards(List<Reward> rewards) {
    this.rewards = rewards;
    notifyDataSetChanged();
  }

  @Override
  public RewardsUserAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View convertView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_reward_used, parent, false);
    // Each new holder overwrites context and typefaceSpan, so later binds use the values from the
    // latest creation.
    context = parent.getContext();

    typefaceSpan =
        new CalligraphyTypefaceSpan(
            TypefaceUtils.load(context.getAssets(), "fonts/SF-UI-Display-Bold.otf"));

    return new RewardsUserAdapterViewHolder(convertView);
  }

  public class RewardsUserAdapterViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    ImageView categoryImageView;

    TextView descriptionTextView;

    TextView doublePointTextView;

    RelativeLayout layoutReward;

    TextView nameTextView;

    ImageView rewardImageView;

    RoundedLetterView rlv_Image_view;

    public RewardsUserAdapterViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      layoutReward.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The position is read at click time, so the reward sent is the one at the row's current
      // place in rewards.
      int position = super.getAdapterPosition();
      // Only layout_reward is given this listener in the constructor, so the switch has a single
      // case.
      switch (v.getId()) {
        case R.id.layout_reward:
          Intent intent = new Intent(context, RewardDetailsActivity.class);
          intent.putExtra("reward", rewards.get(position));
          context.startActivity(intent);
          break;
      }
    }
  }
}
