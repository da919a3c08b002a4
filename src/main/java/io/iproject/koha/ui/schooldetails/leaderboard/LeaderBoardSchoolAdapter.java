/*
 * Shows a school's leaderboard as one header row followed by one row per Leaderboard entry.
 * getItemCount and getItemViewType reserve position 0 for the header, onCreateViewHolder inflates
 * a header or entry layout by view type, and onBindViewHolder maps row p to entry p - 1. The
 * context captured while creating holders is reused during binding to load avatars with Glide and
 * to read strings and drawables.
 */
package io.iproject.koha.ui.schooldetails.leaderboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import io.iproject.koha.data.model.schooldetails.Leaderboard;

import java.util.List;

public class LeaderBoardSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onCreateViewHolder; binding depends on it, which works because RecyclerView creates a
     * holder before binding it.
     */
    private Context context;
    /**
     * Stored as passed in, so later changes to this list must be followed by a notify call on the
     * adapter.
     */
    private List<Leaderboard> leaderboards;

    public LeaderBoardSchoolAdapter(List<Leaderboard> leaderboards) {
        this.leaderboards = leaderboards;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, shown only when there are entries
        if (leaderboards.size() > 0) {
            // For example, three entries give four rows: the header at 0 and entries at 1 to 3.
            return leaderboards.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Type 0 is the header; every other position is type 1, an entry.
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131427464, parent, false);
            return new HeaderLeaderBoardSchoolViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131427475, parent, false);
            return new LeaderBoardSchoolViewHolder(view);
        }
    }

    /**
     * For an entry row at position p this binds leaderboards[p - 1]: a circle-cropped photo when
     * an image URL exists, otherwise a letter avatar from the first character of the name, which
     * assumes a non-empty name. The name line adds only the surname's first letter, and Math.min
     * keeps an empty surname from failing. The fund is formatted to two decimals in the default
     * locale, e.g. 12.5 becomes "12.50". The level is hidden with INVISIBLE, not GONE, when it is
     * zero or less, so the row keeps its space.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Header holders fall through with nothing bound here.
        if (holder instanceof LeaderBoardSchoolViewHolder) {

            // Position 0 is the header, so entries start one row later
            if (leaderboards.get(position - 1).getImageUrl() != null) {
                ((LeaderBoardSchoolViewHolder) holder).rlv_name_view.setVisibility(View.GONE);
                ((LeaderBoardSchoolViewHolder) holder).image.setVisibility(View.VISIBLE);

                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(leaderboards.get(position - 1).getImageUrl());

                // Crops to a circle; the next lines add a cross-fade and cache both source and
                // transformed images on disk, then into() starts the load.
                requestBuilder.apply(RequestOptions.bitmapTransform(new CropCircleTransformation()));
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                requestBuilder.into(((LeaderBoardSchoolViewHolder) holder).image);

            } else {
                ((LeaderBoardSchoolViewHolder) holder).image.setVisibility(View.GONE);
                ((LeaderBoardSchoolViewHolder) holder).rlv_name_view.setVisibility(View.VISIBLE);
                ((LeaderBoardSchoolViewHolder) holder).rlv_name_view.setTitleText(leaderboards.get(position - 1).getName().substring(0, 1));
            }

            ((LeaderBoardSchoolViewHolder) holder).name.setText(leaderboards.get(position - 1).getName() + " " + leaderboards.get(position - 1).getSurname().substring(0, Math.min(1, leaderboards.get(position - 1).getSurname().length())));
            ((LeaderBoardSchoolViewHolder) holder).description.setText(context.getString(2131755179, String.format("%.2f", Double.valueOf(leaderboards.get(position - 1).getFund()))));
            ((LeaderBoardSchoolViewHolder) holder).level.setVisibility(leaderboards.get(position - 1).getLevel() > 0 ? View.VISIBLE : View.INVISIBLE);
            ((LeaderBoardSchoolViewHolder) holder).level.setText(context.getString(2131755308, leaderboards.get(position - 1).getLevel()));

            // Only the last entry gets this drawable: with three entries, position 3 equals the
            // list size. The other rows clear the background, because a recycled row may still
            // carry it.
            if (position == leaderboards.size()) {
                ((LeaderBoardSchoolViewHolder) holder).layout_leaderboard.setBackground(context.getResources().getDrawable(2131165612));
            } else {
                ((LeaderBoardSchoolViewHolder) holder).layout_leaderboard.setBackground(null);
            }

        }
    }

    /**
     * Holds the views of one entry row; ButterKnife fills these fields in the constructor, which
     * is why they are not private.
     */
    public class LeaderBoardSchoolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout layout_leaderboard;

        ImageView image;

        RoundedLetterView rlv_name_view;

        TextView name;

        TextView description;

        TextView level;

        ImageView seperator;

        public LeaderBoardSchoolViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public class HeaderLeaderBoardSchoolViewHolder extends RecyclerView.ViewHolder {

        TextView recyclerViewTitleTextView;

        public HeaderLeaderBoardSchoolViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setLetterSpacing exists only from API 21, so older devices keep the layout's
            // spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                recyclerViewTitleTextView.setLetterSpacing(0.15f);
            }

        }
    }
}
