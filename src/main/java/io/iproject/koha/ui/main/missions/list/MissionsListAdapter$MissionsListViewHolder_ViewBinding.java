/*
 * Binds a mission row's views to the view holder's fields: the title text, a separator image, and
 * one image for each weekday from Monday to Sunday. Every lookup goes through
 * findRequiredViewAsType, which fails if the view is absent or of the wrong type, so the row
 * layout must contain all nine. unbind leaves the fields set.
 */
package io.iproject.koha.ui.main.missions.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MissionsListAdapter$MissionsListViewHolder_ViewBinding implements Unbinder {

	public MissionsListAdapter$MissionsListViewHolder_ViewBinding(MissionsListAdapter.MissionsListViewHolder target, View source) {

		target.textTitle = Utils.findRequiredViewAsType(source, 2131231314, "field 'textTitle'", TextView.class);

		target.seperator = Utils.findRequiredViewAsType(source, 2131231213, "field 'seperator'", ImageView.class);

		target.MondayImageChecked = Utils.findRequiredViewAsType(source, 2131230727, "field 'MondayImageChecked'", ImageView.class);

		target.TuesdayImageChecked = Utils.findRequiredViewAsType(source, 2131230735, "field 'TuesdayImageChecked'", ImageView.class);

		target.WednesdayImageChecked = Utils.findRequiredViewAsType(source, 2131230736, "field 'WednesdayImageChecked'", ImageView.class);

		target.ThursdayImageChecked = Utils.findRequiredViewAsType(source, 2131230734, "field 'ThursdayImageChecked'", ImageView.class);

		target.FridayImageChecked = Utils.findRequiredViewAsType(source, 2131230725, "field 'FridayImageChecked'", ImageView.class);

		target.SaturdayImageChecked = Utils.findRequiredViewAsType(source, 2131230731, "field 'SaturdayImageChecked'", ImageView.class);

		target.SundayImageChecked = Utils.findRequiredViewAsType(source, 2131230732, "field 'SundayImageChecked'", ImageView.class);

	}

	@Override
	public void unbind() {
	}
}
