/*
 * Feeds a list of badges into a RecyclerView, inflating one item_ratings_badge row per badge and
 * showing each badge's number and title. The list is kept as the reference passed in. Each view
 * holder binds its views through ButterKnife in its constructor, so the fields are ready before
 * onBindViewHolder writes to them.
 */
package io.iproject.koha.ui.merchantdetails.main.ratings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.merchantdetails.Badge;

import java.util.List;

public class MerchantDetailsRatingAdapter extends RecyclerView.Adapter<MerchantDetailsRatingAdapter.MerchantDetailsRatingViewHolder> {
    private List<Badge> badges;

    public MerchantDetailsRatingAdapter(List<Badge> badges) {
        this.badges = badges;
    }

    @Override
    public MerchantDetailsRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ratings_badge, parent, false);
        parent.getContext();

        return new MerchantDetailsRatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MerchantDetailsRatingViewHolder holder, int position) {
        // String.valueOf turns the number into its text form, so 12 is shown as "12".
        holder.badgeNumberTextView.setText(String.valueOf(badges.get(position).getNumber()));
        holder.badgeTitleTextView.setText(badges.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return badges != null ? badges.size() : 0;
    }

    public class MerchantDetailsRatingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView badgeImageView;
        TextView badgeNumberTextView;
        TextView badgeTitleTextView;


        public MerchantDetailsRatingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            int id = v.getId();
        }

    }
}
