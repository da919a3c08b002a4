/*
 * Lists schools in cards and highlights the one the current user has selected. onCreateViewHolder
 * inflates a card and captures the context, onBindViewHolder fills name, area and campaign count
 * and colors the card, and a tap on a card opens SchoolDetailsActivity for that school. The list
 * is held by reference: setSchools replaces it and addSchools appends to it, both followed by a
 * refresh, while clearSchools empties it without one.
 */
package io.iproject.koha.ui.schools;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.schools.School;
import io.iproject.koha.ui.schooldetails.SchoolDetailsActivity;

import java.util.List;

public class SchoolsAdapter extends RecyclerView.Adapter<SchoolsAdapter.SchoolHolder> {

    /**
     * Set in onCreateViewHolder and used by binding and by clicks, so nothing here works before
     * the first holder is created.
     */
    private Context context;

    private List<School> schools;

    public SchoolsAdapter(List<School> schools) {
        this.schools = schools;
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    /**
     * When the user has no selected school, no colors are set at all and the card keeps whatever
     * colors its views already have.
     */
    @Override
    public void onBindViewHolder(SchoolHolder holder, int position) {
        holder.nameTextView.setText(schools.get(position).getName());
        holder.areaTextView.setText(schools.get(position).getArea());
        // Formats the campaign count into a string resource; the leaderboard adapter uses the same
        // resource id for levels.
        holder.numberTextView.setText(context.getString(2131755308, schools.get(position).getCampaigns()));

        // Highlight the school the current user has selected
        if (CurrentUser.getInstance(context).getUser().getSelectedSchool() != null) {
            // Ids are compared with equals, so matching is by value.
            if (CurrentUser.getInstance(context).getUser().getSelectedSchool().getId().equals(schools.get(position).getId())) {
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(2131034226));
                holder.fundraisingCampaignsTextView.setTextColor(context.getResources().getColor(2131034332));
                holder.nameTextView.setTextColor(context.getResources().getColor(2131034332));
                holder.areaTextView.setTextColor(context.getResources().getColor(2131034332));
                holder.numberTextView.setTextColor(context.getResources().getColor(2131034332));
            } else {
                // Only the unselected branch removes the name's compound drawables.
                holder.nameTextView.setCompoundDrawables(null, null, null, null);
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(2131034332));
                holder.fundraisingCampaignsTextView.setTextColor(context.getResources().getColor(2131034222));
                holder.nameTextView.setTextColor(context.getResources().getColor(2131034226));
                holder.areaTextView.setTextColor(context.getResources().getColor(2131034222));
                holder.numberTextView.setTextColor(context.getResources().getColor(2131034226));
            }
        }
    }

    /**
     * Appends into the held list, which is whatever list was last passed in, so the caller's list
     * grows too.
     */
    public void addSchools(List<School> schools) {
        for (School school: schools) {
            this.schools.add(school);
        }

        notifyDataSetChanged();
    }

    @Override
    public SchoolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427483, parent, false);

        context = parent.getContext();

        return new SchoolHolder(v);
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list, which may be shared with the caller. Unlike addSchools and
     * setSchools, this does not call notifyDataSetChanged().
     */
    public void clearSchools() {
        this.schools.clear();
    }

    public class SchoolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardView;

        LinearLayout layout_school;

        TextView nameTextView;

        TextView areaTextView;

        TextView fundraisingCampaignsTextView;

        TextView numberTextView;

        public SchoolHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            layout_school.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending;
            // the lookups below expect a real position.
            int itemPosition = getAdapterPosition();

            int id = v.getId();

            // Only layout_school has this listener, set in the constructor.
            if (id == R.id.layout_school) {
                Intent intent = new Intent(context, SchoolDetailsActivity.class);
                // SchoolDetailsActivity receives the school under the extras "id" and "name".
                intent.putExtra("id", schools.get(itemPosition).getId());
                intent.putExtra("name", schools.get(itemPosition).getName());
                context.startActivity(intent);
            }
        }
    }
}
