/*
 * Binds the leaderboard fragment's recycler view field to its view by id; unbind does nothing, so
 * the field keeps its reference.
 */
package io.iproject.koha.ui.schooldetails.leaderboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class LeaderBoardSchoolFragment_ViewBinding implements Unbinder {

    public LeaderBoardSchoolFragment_ViewBinding(LeaderBoardSchoolFragment fragment, View view) {
        // Fails at once if the layout lacks that id or the view is not a SuperRecyclerView.
        fragment.schoolLeaderBoardRecyclerView = Utils.findRequiredViewAsType(view, R.id.school_leaderboard_recycler_view, "field 'schoolLeaderBoardRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
