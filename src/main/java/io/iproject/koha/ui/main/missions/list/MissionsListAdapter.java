/*
 * Shows each activity as a row with its title and seven weekday images. onBindViewHolder reads the
 * drawable ids that MissionsPresenter stored in each activity's Days object, so those ids must be
 * set before the list reaches the adapter. The view holder binds its fields through ButterKnife
 * when it is created.
 */
package io.iproject.koha.ui.main.missions.list;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.data.model.missions.Activity;

import java.util.List;

public class MissionsListAdapter extends RecyclerView.Adapter<MissionsListAdapter.MissionsListViewHolder> {

    /**
     * Kept as given and read directly by getItemCount and onBindViewHolder, so an empty list shows
     * no rows.
     */
    private List<Activity> activities;

    public MissionsListAdapter(List<Activity> activities) {
        this.activities = activities;
    }

    @Override
    public MissionsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427477, parent, false);
        return new MissionsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MissionsListViewHolder holder, int position) {
        holder.textTitle.setText(activities.get(position).getTitle());

        // Each weekday image gets the resource id that getDayDrawable chose for that day's value.
        holder.MondayImageChecked.setImageResource(activities.get(position).getDays().getMondayDrawable());
        holder.TuesdayImageChecked.setImageResource(activities.get(position).getDays().getTuesdayDrawable());
		holder.WednesdayImageChecked.setImageResource(activities.get(position).getDays().getWednesdayDrawable());
        holder.ThursdayImageChecked.setImageResource(activities.get(position).getDays().getThursdayDrawable());
        holder.FridayImageChecked.setImageResource(activities.get(position).getDays().getFridayDrawable());
        holder.SaturdayImageChecked.setImageResource(activities.get(position).getDays().getSaturdayDrawable());
        holder.SundayImageChecked.setImageResource(activities.get(position).getDays().getSundayDrawable());

    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    public class MissionsListViewHolder extends RecyclerView.ViewHolder {

        TextView textTitle;
        ImageView seperator;

        ImageView MondayImageChecked;

        ImageView TuesdayImageChecked;

		ImageView WednesdayImageChecked;

        ImageView ThursdayImageChecked;

        ImageView FridayImageChecked;

        ImageView SaturdayImageChecked;

        ImageView SundayImageChecked;


        public MissionsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setLetterSpacing exists only from Lollipop on, so older devices keep the default
            // title spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textTitle.setLetterSpacing(.2f);
            }
        }
    }
}
