/*
 * Shows a list of announcements in a RecyclerView by inflating one item_announcement row per entry
 * and filling its date, title and description from the list item at that position. Tapping a row
 * reads that item's URL and, when one is present, opens it in a custom tab through
 * CommunicationUtils. The rows' views are found by ButterKnife when each ViewHolder is built.
 */
package io.iproject.koha.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.announcements.Announcements;
import io.iproject.koha.utils.CommunicationUtils;
import io.iproject.koha.views.GenericListAdapter;

import java.util.List;

/**
 * Adapter for announcement items.
 */
public class AnnouncementAdapter extends GenericListAdapter<Announcements, AnnouncementAdapter.ViewHolder> {

    public AnnouncementAdapter(List<Announcements> announcementsList) {
        super(announcementsList);
    }

    @Override
    public void onBindViewHolder(AnnouncementAdapter.ViewHolder holder, int position) {
        holder.date.setText(getItem(position).getDate());
        holder.title.setText(getItem(position).getTitle());
        holder.description.setText(getItem(position).getDescription());
    }

    @Override
    public AnnouncementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(view, this);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout announcementView;

        TextView date;

        TextView title;

        TextView description;

        public ViewHolder(View itemView, AnnouncementAdapter adapter) {
            super(itemView);
            // Binding has to run before the listener is set, since announcementView stays null
            // until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            announcementView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.announcement_view:
                    // ViewHolder is an inner class, so getItem here is the adapter's method and
                    // reads the entry now at this holder's adapter position; a null URL makes the
                    // tap do nothing.
                    if (getItem(position).getUrl() != null) {
                        CommunicationUtils.openCustomTab(v.getContext(), getItem(position).getUrl());
                    }
                    break;
            }
        }
    }
}
