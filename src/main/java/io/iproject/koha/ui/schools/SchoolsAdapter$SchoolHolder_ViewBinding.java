package io.iproject.koha.ui.schools;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import io.iproject.koha.R;

public class SchoolsAdapter$SchoolHolder_ViewBinding implements Unbinder {
    /**
     * Binds the card and its texts. layout_school is also needed because the holder constructor
     * attaches the click listener to it.
     */
    public SchoolsAdapter$SchoolHolder_ViewBinding(SchoolsAdapter.SchoolHolder holder, View view) {
        holder.cardView = b_2.c(view, R.id.card_view, "field 'cardView'", CardView.class);
        holder.layout_school = b_2.c(view, R.id.layout_school, "field 'layout_school'", LinearLayout.class);
        holder.nameTextView = b_2.c(view, R.id.name, "field 'nameTextView'", TextView.class);
        holder.areaTextView = b_2.c(view, R.id.area, "field 'areaTextView'", TextView.class);
        holder.fundraisingCampaignsTextView = b_2.c(view, R.id.fundraising_campaigns_textview, "field 'fundraisingCampaignsTextView'", TextView.class);
        holder.numberTextView = b_2.c(view, R.id.number_textview, "field 'numberTextView'", TextView.class);
    }
}
