/*
 * Finds the header row's title text view by id in an inflated item view and stores it on the
 * header holder; unbind does nothing.
 */
package io.iproject.koha.ui.schooldetails.leaderboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class LeaderBoardSchoolAdapter$HeaderLeaderBoardSchoolViewHolder_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType fails at once when the id is missing or the view has another type.
     */
    public LeaderBoardSchoolAdapter$HeaderLeaderBoardSchoolViewHolder_ViewBinding(LeaderBoardSchoolAdapter.HeaderLeaderBoardSchoolViewHolder holder, View view) {
        holder.recyclerViewTitleTextView = Utils.findRequiredViewAsType(view, R.id.recycler_view_title_top, "field 'recyclerViewTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
