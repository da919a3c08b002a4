/*
 * Looks up each view of a week-activity row by resource id and stores it in the matching field of
 * a KidWeekDetailsViewHolder. Every lookup is required, so a missing id or a widget of the wrong
 * type throws at bind time rather than failing later. The view holder's constructor relies on all
 * of these fields being set before it attaches click listeners.
 */
package io.iproject.koha.ui.kiddetails.weekdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class KidWeekDetailsAdapter$KidWeekDetailsViewHolder_ViewBinding implements Unbinder {
    public KidWeekDetailsAdapter$KidWeekDetailsViewHolder_ViewBinding(KidWeekDetailsAdapter.KidWeekDetailsViewHolder holder, View view) {
        holder.imageRemove = Utils.findRequiredViewAsType(view, R.id.image_remove, "field 'imageRemove'", ImageView.class);
        holder.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
        holder.imageEdit = Utils.findRequiredViewAsType(view, R.id.image_edit, "field 'imageEdit'", ImageView.class);
        holder.seperator = Utils.findRequiredViewAsType(view, R.id.separator, "field 'seperator'", ImageView.class);
        holder.tableDetails = Utils.findRequiredViewAsType(view, R.id.table_details, "field 'tableDetails'", LinearLayout.class);
        holder.MondayImageChecked = Utils.findRequiredViewAsType(view, R.id.Monday_image_check, "field 'MondayImageChecked'", ImageView.class);
        holder.TuesdayImageChecked = Utils.findRequiredViewAsType(view, R.id.Tuesday_image_check, "field 'TuesdayImageChecked'", ImageView.class);
        holder.WednesdayImageChecked = Utils.findRequiredViewAsType(view, R.id.Wednesday_image_check, "field 'WednesdayImageChecked'", ImageView.class);
        holder.ThursdayImageChecked = Utils.findRequiredViewAsType(view, R.id.Thursday_image_check, "field 'ThursdayImageChecked'", ImageView.class);
        holder.FridayImageChecked = Utils.findRequiredViewAsType(view, R.id.Friday_image_check, "field 'FridayImageChecked'", ImageView.class);
        holder.SaturdayImageChecked = Utils.findRequiredViewAsType(view, R.id.Saturday_image_check, "field 'SaturdayImageChecked'", ImageView.class);
        holder.SundayImageChecked = Utils.findRequiredViewAsType(view, R.id.Sunday_image_check, "field 'SundayImageChecked'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
