package io.iproject.koha.ui.kiddetails.weekdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.franmontiel.persistentcookiejar.R;

public class KidWeekDetailsFragment_ViewBinding implements Unbinder {
    public KidWeekDetailsFragment_ViewBinding(KidWeekDetailsFragment fragment, View view) {
        // Must be assigned before onCreateView uses the recycler for its layout manager and
        // adapter.
        fragment.weekDetailsRecyclerView = Utils.c(view, R.id.recycler_week_details, "field 'weekDetailsRecyclerView'", RecyclerView.class);
    }
}
