/*
 * Shows a list of merchants as grid cards and opens a details screen when a card is tapped.
 * onCreateViewHolder inflates a card, captures the parent's context and loads a bold typeface into
 * a span. onBindViewHolder then loads the merchant and category images through Glide and fills the
 * badge, distance and opening-hours texts, using the span for bold parts. The four text-styling
 * methods share one SpannableStringBuilder: each clears it, rebuilds it and returns that same
 * instance. The merchant list is held by reference rather than copied, so clearMerchants also
 * empties the caller's list.
 */
package io.iproject.koha.ui.main.merchants.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import io.iproject.koha.R;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.ui.merchantdetails.main.MerchantDetailsActivity;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MerchantsListAdapter extends RecyclerView.Adapter<MerchantsListAdapter.MerchantsListHolder> {

    /**
     * The list given to the constructor. Positions in onBindViewHolder and onClick index into it
     * directly.
     */
    private List<Merchant> merchants;
    /**
     * Set in onCreateViewHolder and null until the first holder is created. onBindViewHolder and
     * onClick use it for Glide, strings and the details intent.
     */
    private Context context;
    /**
     * Bold-typeface span, also created in onCreateViewHolder, so the styling methods must not run
     * before a holder exists.
     */
    private CalligraphyTypefaceSpan typefaceSpan;
    /**
     * Shared buffer reused by every styling method, so the next styling call overwrites a builder
     * returned earlier.
     */
    private SpannableStringBuilder textBuilder = new SpannableStringBuilder();

    public MerchantsListAdapter(List<Merchant> merchants){
        this.merchants= merchants;
    }


    @Override
    public int getItemCount() {
        return merchants.size();
    }

    /**
     * Applies the bold span over the whole text. For example, a 6-character label gets the span
     * over 0 to 6. Used for the closed label.
     */
    public SpannableStringBuilder styleStart(String text){
        textBuilder.clear();
        textBuilder.append(text);
        textBuilder.setSpan(
                typefaceSpan,
                0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textBuilder;
    }

    /**
     * Each step reads the merchant at position from the list again. getComingSoon and
     * getDoublePoints are Boolean objects (the presenter's comparator calls compareTo on them), so
     * a null value would throw when unboxed.
     */
    @Override
    public void onBindViewHolder(MerchantsListAdapter.MerchantsListHolder holder, int position) {
        // Merchant photo: centre-cropped, cached on disk as both the source and the resized image,
        // and cross-faded in when loaded.
        RequestBuilder<Drawable> merchantImageRequest =Glide.with(context)
                .load(merchants.get(position).getImageUrl());
        merchantImageRequest.apply(RequestOptions.centerCropTransform());
        merchantImageRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        merchantImageRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        merchantImageRequest.transition(DrawableTransitionOptions.withCrossFade());
        merchantImageRequest.into(holder.merchantImageView);

        // The category icon is cropped to a circle after the centre crop.
        RequestBuilder<Drawable> categoryIconRequest =Glide.with(context)
                .load(merchants.get(position).getCategoryIcon());
        categoryIconRequest.apply(RequestOptions.centerCropTransform());
        categoryIconRequest.transition(DrawableTransitionOptions.withCrossFade());
        categoryIconRequest.apply(
                RequestOptions.bitmapTransform(new CropCircleTransformation()));
        categoryIconRequest.into(holder.categoryImageView);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // non-null colour must be in a form it accepts, such as "#RRGGBB".
        if(merchants.get(position).getColor() != null) {
            holder.doublePointTextView.setBackgroundColor(Color.parseColor(merchants.get(position).getColor()));
            holder.rlv_Image_view.setBackgroundColor(Color.parseColor(merchants.get(position).getColor()));
        }
        // Coming-soon merchants are dimmed to half opacity, and their badge reads coming soon
        // instead of double points. Alpha is set back to 1 otherwise because holders are reused
        // for other rows.
        if(merchants.get(position).getComingSoon()){
            holder.layout_merchant.setAlpha(0.5f);
            holder.doublePointTextView.setText(comingSoonText());
        }
        else{
            holder.layout_merchant.setAlpha(1);
            holder.doublePointTextView.setText(doublePointsText());
        }
        // The badge shows when either flag is set, so a coming-soon merchant shows its badge even
        // without double points.
        if(merchants.get(position).getDoublePoints()||merchants.get(position).getComingSoon()) {
            holder.doublePointTextView.setVisibility(View.VISIBLE);
        }
        else{
            holder.doublePointTextView.setVisibility(View.GONE);
        }
        holder.nameTextView.setText(merchants.get(position).getName());
        // A distance exists only when the presenter had a current location. For example, 1.2345
        // becomes "1.23mi", using the default locale's decimal separator. INVISIBLE, unlike GONE,
        // keeps the view's space in the card.
        if(merchants.get(position).getDistance() != null) {
            holder.distanceTextView.setVisibility(View.VISIBLE);
            holder.distanceTextView.setText(String.format("%.02f",merchants.get(position).getDistance())+"mi");
        }
        else
            holder.distanceTextView.setVisibility(View.INVISIBLE);

        // Open merchants hide the closed label. Times longer than 7 characters get their last 8
        // characters in bold through styleTimeSuffix; shorter or null times are shown plain.
        if(merchants.get(position).getOpen())
        {
            holder.OpenedTextView.setVisibility(View.GONE);
            if( merchants.get(position).getOpeningTime()!=null&&merchants.get(position).getOpeningTime().length()>7) {
                holder.descriptionTextView.setText(styleTimeSuffix(merchants.get(position).getOpeningTime()));
            }
            else {
                holder.descriptionTextView.setText(merchants.get(position).getOpeningTime());
            }
            if(merchants.get(position).getClosingTime()!=null&&merchants.get(position).getClosingTime().length()>7) {
                holder.descriptionTextView.setText(styleTimeSuffix(merchants.get(position).getClosingTime()));
            }
            else
                holder.descriptionTextView.setText(merchants.get(position).getClosingTime());
        }
        else {
            // Closed merchants show the bold closed label, and the description shows the opening
            // time.
            holder.OpenedTextView.setVisibility(View.VISIBLE);
            holder.OpenedTextView.setText(styleStart(context.getString(R.string.closed)));
            if( merchants.get(position).getOpeningTime()!=null&&merchants.get(position).getOpeningTime().length()>7) {
                holder.descriptionTextView.setText(styleTimeSuffix(merchants.get(position).getOpeningTime()));
            }
            else
                holder.descriptionTextView.setText(merchants.get(position).getOpeningTime());
        }
    }

    /**
     * Bolds the last 8 characters; for a 12-character string the span covers indexes 4 to 12. Text
     * shorter than 8 characters would give a negative start and make setSpan throw, which is why
     * callers check for a length above 7.
     */
    public SpannableStringBuilder styleTimeSuffix(String text){
        textBuilder.clear();
        textBuilder.append(text);
        textBuilder.setSpan(
                typefaceSpan,
                text.length()-8, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textBuilder;
    }

    /**
     * Inflates without attaching, because RecyclerView adds the view itself. The context and span
     * fields are replaced and TypefaceUtils.load is called each time a holder is created.
     */
    @Override
    public MerchantsListAdapter.MerchantsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant, parent, false);
        context = parent.getContext();
        typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(
                context.getAssets(),
                "fonts/SF-UI-Display-Bold.otf"));
        return new MerchantsListHolder(view);
    }

    /**
     * An inner class, so a tap reads the adapter's current merchants and context.
     */
    public class MerchantsListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.merchant_layout)
        CardView layout_merchant;

        @BindView(R.id.image_merchant)
        ImageView merchantImageView;

        @BindView(R.id.text_double_point)
        TextView doublePointTextView;

        @BindView(R.id.rlv_Image_view)
        RoundedLetterView rlv_Image_view;

        @BindView(R.id.image_category)
        ImageView categoryImageView;

        @BindView(R.id.text_distance)
        TextView distanceTextView;

        @BindView(R.id.text_name)
        TextView nameTextView;

        @BindView(R.id.text_opened)
        TextView OpenedTextView;

        @BindView(R.id.text_description)
        TextView descriptionTextView;


        public MerchantsListHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the item view; they are null before this call.
            ButterKnife.bind(this,itemView);
            // Only the card itself is listened to, which is why onClick handles just that id.
            layout_merchant.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // Reads the row's position at click time rather than storing it at bind time, then
            // passes that merchant to the details screen under the key "merchant".
            int position = getAdapterPosition();
            switch (view.getId()){
                case R.id.merchant_layout:
                    Intent intent = new Intent(context, MerchantDetailsActivity.class);
                    intent.putExtra("merchant",merchants.get(position));
                    context.startActivity(intent);
                    break;
            }
        }

    }

    /**
     * Builds the two-line badge "DOUBLE\nPOINTS": indexes 0 to 6 cover DOUBLE in bold, and 6 to 13
     * cover the newline and POINTS at 70% size.
     */
    public SpannableStringBuilder doublePointsText(){
        textBuilder.clear();
        textBuilder.append("DOUBLE").append("\nPOINTS");
        textBuilder.setSpan(
                typefaceSpan,
                0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(
                new RelativeSizeSpan((float)0.7), // 70% size
                6, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textBuilder;
    }
    /**
     * Same layout as doublePointsText: COMING is bold over 0 to 6, then the newline and SOON cover
     * 6 to 11 at 70% size.
     */
    public SpannableStringBuilder comingSoonText(){
        textBuilder.clear();
        textBuilder.append("COMING").append("\nSOON");
        textBuilder.setSpan(
                typefaceSpan,
                0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(
                new RelativeSizeSpan((float)0.7), // 70% size
                6, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textBuilder;
    }
    /**
     * Empties the list in place. The fragment calls this on the old adapter before it installs a
     * new one.
     */
    public void clearMerchants(){
        merchants.clear();
    }
}
