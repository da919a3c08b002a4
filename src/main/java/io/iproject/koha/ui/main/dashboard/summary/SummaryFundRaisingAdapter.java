/*
 * Renders leaderboard entries as rows. Each row has a picture or a letter avatar, a short name,
 * and either a fund description and level or, in kid mode, a coin count. The fragment creates one
 * adapter per result and chooses kidMode from the user's role. The context used while binding is
 * captured when a holder is created, which RecyclerView does before binding it.
 */
package io.iproject.koha.ui.main.dashboard.summary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;
import io.iproject.koha.data.model.fundraising.Leaderboard;

import java.util.List;

public class SummaryFundRaisingAdapter extends RecyclerView.Adapter<SummaryFundRaisingAdapter.SummaryFundRaisingHolder> {

    private List<Leaderboard> leaderboards;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; it stays null until a holder has
     * been created.
     */
    private Context context;
    private boolean kidMode = false;

    public SummaryFundRaisingAdapter(List<Leaderboard> leaderboards, boolean kidMode) {
        this.leaderboards = leaderboards;
        this.kidMode = kidMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return leaderboards != null ? leaderboards.size() : 0;
    }

    @Override
    public void onBindViewHolder(SummaryFundRaisingHolder holder, int position) {

        // Rows with an image URL load it through Glide, cropped to a circle; other rows show the
        // first character of the name in the letter view. Both branches set both visibilities
        // because a recycled holder keeps the previous row's state.
        if (leaderboards.get(position).getImageUrl() != null) {
            holder.rlv_name_view.setVisibility(View.GONE);
            holder.avatarImageView.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(leaderboards.get(position).getImageUrl());
            requestBuilder.apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation()));
            requestBuilder.into(holder.avatarImageView);
        } else {
            holder.avatarImageView.setVisibility(View.GONE);
            holder.rlv_name_view.setVisibility(View.VISIBLE);
            holder.rlv_name_view.setTitleText(leaderboards.get(position).getName().substring(0, 1));

        }
        // Name plus the surname's initial: "Ana" and "Smith" give "Ana S". An empty surname adds
        // no initial.
        holder.nameTextView.setText(leaderboards.get(position).getName() + " " + leaderboards.get(position).getSurname().substring(0, Math.min(1, leaderboards.get(position).getSurname().length())));
        // The fund is shown with two decimals, so 12.5 becomes "12.50"; String.format uses the
        // default locale, which decides the decimal separator.
        holder.descriptionTextView.setText(context.getString(R.string.fundraising_description, String.format("%.2f", Double.valueOf(leaderboards.get(position).getFund()))));
        // A level of 0 or less keeps the level text's space but hides it, while "3" shows it. A
        // non-numeric level makes parseInt throw NumberFormatException.
        holder.levelTextView.setVisibility(Integer.parseInt(leaderboards.get(position).getLevel()) > 0 ? View.VISIBLE : View.INVISIBLE);

        holder.levelTextView.setText(context.getString(R.string.profile_level_text, Integer.parseInt(leaderboards.get(position).getLevel())));
        // kidMode is fixed per adapter, so a rebound holder is hidden the same way each time. In
        // kid mode the coin text is the raw fund value, a space, then the coins label.
        if (kidMode) {
            holder.levelTextView.setVisibility(View.GONE);
            holder.descriptionTextView.setVisibility(View.GONE);
            holder.CoinsTextView.setText(leaderboards.get(position).getFund() + " " + context.getString(R.string.profile_my_coins));
        } else
            holder.CoinsTextView.setVisibility(View.GONE);

        // Only the last row gets the closing background. Every other row clears it to null,
        // because a recycled holder may have been the last row before.
        if (position == (leaderboards.size() - 1)) {
            holder.layoutFund.setBackground(context.getResources().getDrawable(R.drawable.background_last_list_item));
        } else {
            holder.layoutFund.setBackground(null);
        }


    }

    @Override
    public SummaryFundRaisingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_list_item_layout, parent, false);
        context = parent.getContext();
        return new SummaryFundRaisingHolder(view);
    }

    /**
     * Holds one row's views, which ButterKnife binds in the constructor; the whole row acts as its
     * own click listener.
     */
    public class SummaryFundRaisingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout layoutFund;
        ImageView avatarImageView;
        RoundedLetterView rlv_name_view;
        TextView nameTextView;
        TextView descriptionTextView;
        TextView levelTextView;
        TextView CoinsTextView;


        public SummaryFundRaisingHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            layoutFund.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
        }


    }

}
