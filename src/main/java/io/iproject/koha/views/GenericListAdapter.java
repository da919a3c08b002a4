/*
 * Base RecyclerView adapter that keeps the given list and answers item count and item lookups from
 * it, leaving subclasses to create and bind the view holders.
 */
package io.iproject.koha.views;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class GenericListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items;

    public GenericListAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
      return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

}
