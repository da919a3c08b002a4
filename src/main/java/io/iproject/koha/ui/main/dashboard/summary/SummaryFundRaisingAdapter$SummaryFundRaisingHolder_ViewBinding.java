/*
 * Fills the view fields of the leaderboard row holder from an inflated row layout.
 * ButterKnife.bind(this, itemView) in the holder's constructor finds this class by the holder's
 * binary name plus _ViewBinding, which is why the name carries the dollar sign.
 */
package io.iproject.koha.ui.main.dashboard.summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class SummaryFundRaisingAdapter$SummaryFundRaisingHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup is required: a row layout lacking one of these ids, or holding a view of another
     * type, throws when the holder is created.
     */
    public SummaryFundRaisingAdapter$SummaryFundRaisingHolder_ViewBinding(SummaryFundRaisingAdapter.SummaryFundRaisingHolder target,
                                                                          View source) {
        target.layoutFund = Utils.findRequiredViewAsType(source, R.id.layout_fund, "field 'layoutFund'", RelativeLayout.class);
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.leader_avatar, "field 'avatarImageView'", ImageView.class);
        target.rlv_name_view = Utils.findRequiredViewAsType(source, R.id.rlv_name_view, "field 'rlv_name_view'", RoundedLetterView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.leader_name, "field 'nameTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.leader_description, "field 'descriptionTextView'", TextView.class);
        target.levelTextView = Utils.findRequiredViewAsType(source, R.id.leader_level, "field 'levelTextView'", TextView.class);
        target.CoinsTextView = Utils.findRequiredViewAsType(source, R.id.leader_coins, "field 'CoinsTextView'", TextView.class);
    }

    public void unbind() {
    }
}
