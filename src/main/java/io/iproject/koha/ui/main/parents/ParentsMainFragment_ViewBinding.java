/*
 * Finds the recycler view by id under the root and stores it in the fragment's field, throwing if
 * it is missing or has another type. unbind clears the field and the target, and a second unbind
 * throws IllegalStateException.
 */
package io.iproject.koha.ui.main.parents;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class ParentsMainFragment_ViewBinding implements Unbinder {
  protected ParentsMainFragment target;

  public ParentsMainFragment_ViewBinding(ParentsMainFragment target, View source) {
    this.target = target;

    target.parentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.parentsRecyclerView, "field 'parentsRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParentsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentsRecyclerView = null;

    this.target = null;
  }
}
