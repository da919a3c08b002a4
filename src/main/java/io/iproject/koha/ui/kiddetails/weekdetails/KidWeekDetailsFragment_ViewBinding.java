/*
 * Assigns the fragment's weekDetailsRecyclerView from the recycler_week_details view, throwing if
 * that view is missing or is not a RecyclerView; unbind clears nothing.
 */
package io.iproject.koha.ui.kiddetails.weekdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class KidWeekDetailsFragment_ViewBinding implements Unbinder {
    public KidWeekDetailsFragment_ViewBinding(KidWeekDetailsFragment fragment, View view) {
        fragment.weekDetailsRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_week_details, "field 'weekDetailsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
