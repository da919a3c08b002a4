/*
 * Binds the fragment's rewardsRecyclerView by id, throwing if the view is absent or of another
 * type; unbinding keeps the reference.
 */
package io.iproject.koha.ui.main.rewards.used;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class RewardsUserFragment_ViewBinding implements Unbinder {
  public RewardsUserFragment_ViewBinding(RewardsUserFragment target, View source) {
    target.rewardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rewards_recycler_view, "field 'rewardsRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Bound views are kept on the fragment.
  }
}
