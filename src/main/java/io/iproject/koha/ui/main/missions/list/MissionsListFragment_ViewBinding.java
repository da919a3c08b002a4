/*
 * Fills MissionsListFragment's recycler field from the inflated view by id, failing if it is
 * missing or not a SuperRecyclerView; unbind does nothing.
 */
package io.iproject.koha.ui.main.missions.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MissionsListFragment_ViewBinding implements Unbinder {
	public MissionsListFragment_ViewBinding(MissionsListFragment target, View source) {
		target.missionsRecyclerView = Utils.findRequiredViewAsType(source, 2131231091, "field 'missionsRecyclerView'", SuperRecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
