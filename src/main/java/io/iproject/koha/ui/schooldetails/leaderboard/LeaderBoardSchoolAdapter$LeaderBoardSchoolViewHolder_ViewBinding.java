/*
 * Looks up the seven child views of a leaderboard entry row by id and stores each on the entry
 * holder, which the adapter then fills for each position; unbind leaves every reference in place.
 */
package io.iproject.koha.ui.schooldetails.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class LeaderBoardSchoolAdapter$LeaderBoardSchoolViewHolder_ViewBinding implements Unbinder {
    public LeaderBoardSchoolAdapter$LeaderBoardSchoolViewHolder_ViewBinding(LeaderBoardSchoolAdapter.LeaderBoardSchoolViewHolder holder, View view) {
        holder.layout_leaderboard = Utils.findRequiredViewAsType(view, R.id.layout_leaderboard, "field 'layout_leaderboard'", LinearLayout.class);
        // This one lookup uses a numeric resource id rather than an R constant.
        holder.image = Utils.findRequiredViewAsType(view, 2131230790, "field 'image'", ImageView.class);
        holder.rlv_name_view = Utils.findRequiredViewAsType(view, R.id.rlv_name_view, "field 'rlv_name_view'", RoundedLetterView.class);
        holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        holder.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
        holder.level = Utils.findRequiredViewAsType(view, R.id.level, "field 'level'", TextView.class);
        // The holder field is spelled seperator while the view id is separator; the quoted text
        // names the field.
        holder.seperator = Utils.findRequiredViewAsType(view, R.id.separator, "field 'seperator'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
