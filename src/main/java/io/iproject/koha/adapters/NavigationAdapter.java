/*
 * Fills the navigation drawer list from NavigationItem entries, each row showing an icon, a title
 * and an optional counter badge. On bind, the badge background is picked from the current user's
 * role, and a tap hands the row's item to the OnItemClickListener supplied at construction. The
 * stored Context serves both the number formatting and the CurrentUser lookup.
 */
package io.iproject.koha.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.navigation.NavigationItem;
import io.iproject.koha.views.GenericListAdapter;

import java.util.List;

public class NavigationAdapter extends GenericListAdapter<NavigationItem, NavigationAdapter.ViewHolder> {

    private OnItemClickListener listener;

    private Context context;

    public NavigationAdapter(Context context, List<NavigationItem> items, OnItemClickListener listener) {
        super(items);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NavigationItem item = getItem(position);
        // A negative counter means no badge: the view goes INVISIBLE, so it still takes its layout
        // space, and its text is cleared so a recycled row shows no stale number.
        if (item.getCounter() < 0) {
            holder.counter.setVisibility(View.INVISIBLE);
            holder.counter.setText("");
        } else {
            holder.counter.setVisibility(View.VISIBLE);
            holder.counter.setText(context.getString(R.string.format_number, item.getCounter()));
        }
        // Only the role string "kid" selects the kid badge shape; every other role gets the parent
        // shape.
        if (CurrentUser.getInstance(context).getUser().getRole().equals("kid")) {
            holder.counter.setBackgroundResource(R.drawable.shape_rounded_corners_kid);
        } else {
            holder.counter.setBackgroundResource(R.drawable.shape_rounded_corners_parent);
        }
        holder.image.setImageResource(item.getImageResId());
        holder.title.setText(item.getTitle());

        // A new listener is set on every bind and captures the item bound at that moment, so a
        // recycled row reports its latest item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public NavigationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_content, parent, false);
        return new ViewHolder(v, this);

    }

    public interface OnItemClickListener {

        void onItemClick(NavigationItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView title;

        TextView counter;

        View itemView;

        public ViewHolder(View v, NavigationAdapter adapter) {
            super(v);
            ButterKnife.bind(this, v);
            this.itemView = v;
        }
    }
}
