/*
 * Shows badges as grid cells. Each cell loads the badge image with Glide, swaps a loading spinner
 * for the badge once the image is ready, and shows a completion bar for unearned badges. setBadges
 * replaces the whole list, and tapping a cell opens a BadgeDetailsDialog for the badge at that
 * position.
 */
package io.iproject.koha.ui.main.dashboard.badges;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.iproject.koha.R;
import io.iproject.koha.data.model.badges.Badge;
import io.iproject.koha.views.dialogs.BadgeDetailsDialog;

import java.util.List;

public class BadgesAdapter extends RecyclerView.Adapter<BadgesAdapter.BadgesHolder> {

    private List<Badge> badges;
    /**
     * Taken from the parent in onCreateViewHolder and used for Glide. The click handler casts it
     * to AppCompatActivity to show the details dialog, so the list must sit in an
     * AppCompatActivity.
     */
    private Context context;

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is how showBadges(null) leaves the grid blank.
        return badges != null? badges.size():0;
    }

    @Override
    public void onBindViewHolder(final BadgesHolder holder, final int position) {
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(badges.get(position).getImage());

        drawableRequestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        drawableRequestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());

        // Both callbacks return false, so Glide still sets the drawable into imageBadge and
        // handles failures itself. Only a successful load hides the spinner and reveals the badge
        // layout, so after a failure the cell keeps its loading state.
        drawableRequestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                holder.progressLoading.setVisibility(View.INVISIBLE);
                holder.layout_badge.setVisibility(View.VISIBLE);
                return false;
            }
        });

        drawableRequestBuilder.into(holder.imageBadge);

        // INVISIBLE rather than GONE keeps the same cell layout for earned badges. A max of 100
        // makes progress a percentage: a progress of 40 fills 40 percent of the bar.
        holder.progressBar.setVisibility(badges.get(position).isEarned()?View.INVISIBLE:View.VISIBLE);
        holder.progressBar.setMax(100);
        // The animated setProgress overload exists only from API 24 (N); older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress(badges.get(position).getProgress(), true);
        } else {
            holder.progressBar.setProgress(badges.get(position).getProgress());
        }
    }

    /**
     * Replaces the list reference and redraws every cell. Null is accepted and shows nothing.
     */
    public void setBadges(List<Badge> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    @Override
    public BadgesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131427468, parent, false);
        context = parent.getContext();
        return new BadgesHolder(view);
    }

    public class BadgesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        ProgressBar progressLoading;

        ImageView imageBadge;
        RelativeLayout layout_badge;

        public BadgesHolder(View itemView) {
            super(itemView);
            // Binding must come first because it fills layout_badge and the other fields; without
            // it the listener below would be set on a null view.
            ButterKnife.bind(this, itemView);
            layout_badge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            // Right after a data change the holder has no position until the next layout.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The tapped badge is looked up by the current adapter position, not the position
            // bound earlier, so it stays correct after list changes.
            switch (v.getId()){
                case R.id.layout_badge:
                    BadgeDetailsDialog.newInstance(badges.get(adapterPosition))
                            .show(((android.support.v7.app.AppCompatActivity) context).getSupportFragmentManager(), "BadgeDetailsDialog");
                    break;
                default:
                    break;
            }
        }
    }
}
