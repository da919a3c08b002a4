package io.iproject.koha.ui.main.missions.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

/**
 * Assigns each holder field from the row view by id. Field names and types here must match the
 * holder.
 */
public class MissionsListAdapter$MissionsListViewHolder_ViewBinding implements Unbinder {

	/**
	 * Must run before the holder uses textTitle, which its constructor does right after binding.
	 */
	public MissionsListAdapter$MissionsListViewHolder_ViewBinding(MissionsListAdapter.MissionsListViewHolder target, View source) {

		target.textTitle = b_2.c(source, 2131231314, "field 'textTitle'", TextView.class);

		target.seperator = b_2.c(source, 2131231213, "field 'seperator'", ImageView.class);

		target.MondayImageChecked = b_2.c(source, 2131230727, "field 'MondayImageChecked'", ImageView.class);

		target.TuesdayImageChecked = b_2.c(source, 2131230735, "field 'TuesdayImageChecked'", ImageView.class);

		target.WednesdayImageChecked = b_2.c(source, 2131230736, "field 'WednesdayImageChecked'", ImageView.class);

		target.ThursdayImageChecked = b_2.c(source, 2131230734, "field 'ThursdayImageChecked'", ImageView.class);

		target.FridayImageChecked = b_2.c(source, 2131230725, "field 'FridayImageChecked'", ImageView.class);

		target.SaturdayImageChecked = b_2.c(source, 2131230731, "field 'SaturdayImageChecked'", ImageView.class);

		target.SundayImageChecked = b_2.c(source, 2131230732, "field 'SundayImageChecked'", ImageView.class);

	}

}
