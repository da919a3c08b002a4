/*
 * Finds the six views of one school card by id and stores them on the SchoolHolder; SchoolsAdapter
 * then fills and colors them per position, and the holder's constructor attaches its click
 * listener to layout_school.
 */
package io.iproject.koha.ui.schools;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class SchoolsAdapter$SchoolHolder_ViewBinding implements Unbinder {
    public SchoolsAdapter$SchoolHolder_ViewBinding(SchoolsAdapter.SchoolHolder holder, View view) {
        holder.cardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'cardView'", CardView.class);
        // This is the view whose id SchoolHolder.onClick checks before opening school details.
        holder.layout_school = Utils.findRequiredViewAsType(view, R.id.layout_school, "field 'layout_school'", LinearLayout.class);
        holder.nameTextView = Utils.findRequiredViewAsType(view, R.id.name, "field 'nameTextView'", TextView.class);
        holder.areaTextView = Utils.findRequiredViewAsType(view, R.id.area, "field 'areaTextView'", TextView.class);
        holder.fundraisingCampaignsTextView = Utils.findRequiredViewAsType(view, R.id.fundraising_campaigns_textview, "field 'fundraisingCampaignsTextView'", TextView.class);
        // The adapter writes the campaign count into this view; the fundraising campaigns view is
        // only recolored.
        holder.numberTextView = Utils.findRequiredViewAsType(view, R.id.number_textview, "field 'numberTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
