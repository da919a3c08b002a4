/*
 * Shows the promoter dashboard as one list: row 0 is a points header, row 1 is a title header, and
 * each later row is one leaderboard entry read from index position - 2. The fragment builds it
 * from the list the presenter delivers. onCreateViewHolder picks a layout by view type, and
 * onBindViewHolder fills each entry row with either a round-cropped avatar loaded by Glide or the
 * first letter of the name. The context field is set when holders are created and is reused while
 * binding, and each entry row sets every visibility and background it changes, so recycled rows
 * show the right state.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;
import io.iproject.koha.data.model.leaderboard.Leaderboard;
import io.iproject.koha.views.DashboardPromoterView;

import java.util.List;

public class PromoterDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports only the two header rows.
     */
    private List<Leaderboard> leaderboards;
    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before it binds
     * it, so this is set before onBindViewHolder uses it for Glide, strings and drawables.
     */
    private Context context;

    public PromoterDashboardAdapter(List<Leaderboard> leaderboards) {
        this.leaderboards = leaderboards;
    }

    @Override
    public int getItemCount() {
        // The two header rows plus one row per entry: 3 entries give 5 rows, and a null list gives
        // 2.
        return leaderboards != null ? leaderboards.size() + 2: 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map to the two headers. Position 2 gives 2 and later positions give
        // -1, and onCreateViewHolder treats every type other than 0 and 1 as an entry row.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder vh;

        // Rows are inflated with attachToRoot false because RecyclerView attaches each row itself.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_promoter_dashboard_points, parent, false);
            vh = new HeaderPointsViewHolder(v);
        } else if (viewType == 1) {
            //header
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_promoter_dashboard_item, parent, false);
            vh = new HeaderTitleViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_promoter_dashboard, parent, false);
            vh = new ItemPromoterDashboardViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The title header has no branch here, so its row stays as inflated, apart from the letter
        // spacing its constructor sets.
        if (holder instanceof HeaderPointsViewHolder) {
            ((HeaderPointsViewHolder) holder).dashboardPromoterView.updatePromoterInfo();
        } else if (holder instanceof ItemPromoterDashboardViewHolder) {
            // Entries start at row 2, so index position - 2 maps row 2 to entry 0. Below, the name
            // line joins the name with the first letter of the surname, and Math.min yields an
            // empty initial when the surname is empty: name X with surname Yz shows "X Y".
            if (leaderboards.get(position - 2).getImageUrl() != null) {
                ((ItemPromoterDashboardViewHolder) holder).rlv_name_view.setVisibility(View.GONE);
                ((ItemPromoterDashboardViewHolder) holder).avatarImageView.setVisibility(View.VISIBLE);
                // user has a picture url
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(leaderboards.get(position - 2).getImageUrl());
                // Crops the loaded bitmap to a circle and cross-fades it in once it is ready.
                requestBuilder.apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation()));
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                // into starts the load. Glide ties the request to this ImageView, so a recycled
                // row shows the new entry's image, not the old one.
                requestBuilder.into(((ItemPromoterDashboardViewHolder) holder).avatarImageView);
            } else {
                // user doesn't have a picture, show the initial letter
                ((ItemPromoterDashboardViewHolder) holder).avatarImageView.setVisibility(View.GONE);
                ((ItemPromoterDashboardViewHolder) holder).rlv_name_view.setVisibility(View.VISIBLE);
                ((ItemPromoterDashboardViewHolder) holder).rlv_name_view.setTitleText(leaderboards.get(position - 2).getName().substring(0, 1));
            }

            ((ItemPromoterDashboardViewHolder) holder).nameTextView.setText(leaderboards.get(position - 2).getName() + " " + leaderboards.get(position - 2).getSurname().substring(0, Math.min(1, leaderboards.get(position - 2).getSurname().length())));
            // With points "12" the string resource is formatted with 12. A value that is not an
            // integer throws NumberFormatException, which is caught, so binding goes on without
            // setting the description.
            try {
                ((ItemPromoterDashboardViewHolder) holder).descriptionTextView.setText(context.getString(R.string.promoter_status_pts, Integer.parseInt(leaderboards.get(position - 2).getPoints() ) ));
            } catch (Exception e) {}
            // True only for the last row, position == size + 1. For example, with 3 entries, rows
            // 2..4 are entries and only row 4 is greater than 3. That row drops its separator and
            // uses rounded bottom corners; a recycled row gets both back.
            if (position > leaderboards.size()) {
                ((ItemPromoterDashboardViewHolder) holder).seperator.setVisibility(View.GONE);
                ((ItemPromoterDashboardViewHolder) holder).layoutFund.setBackground(context.getResources().getDrawable(R.drawable.rounded_bottom_shape));
            } else {
                ((ItemPromoterDashboardViewHolder) holder).seperator.setVisibility(View.VISIBLE);
                ((ItemPromoterDashboardViewHolder) holder).layoutFund.setBackground(null);
            }
        }
    }

    /**
     * The adapter passes this header no data and only calls updatePromoterInfo on its custom view
     * each time the row is bound.
     */
    public class HeaderPointsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dashboardPromoterView)
        DashboardPromoterView dashboardPromoterView;

        public HeaderPointsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class HeaderTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerViewTitleTextView)
        TextView recyclerViewTitleTextView;

        public HeaderTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // if SDK >= 21
                recyclerViewTitleTextView.setLetterSpacing(0.15f);
            }
        }
    }

    /**
     * An entry row shows either avatarImageView or rlv_name_view. The last row also hides its
     * separator and gets a rounded bottom background.
     */
    public class ItemPromoterDashboardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutFund)
        LinearLayout layoutFund;

        @BindView(R.id.avatarImageView)
        ImageView avatarImageView;
        @BindView(R.id.rlv_name_view)
        RoundedLetterView rlv_name_view;

        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.descriptionTextView)
        TextView descriptionTextView;

        @BindView(R.id.seperator)
        ImageView seperator;

        public ItemPromoterDashboardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
