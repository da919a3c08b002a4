/*
 * Finds the navigation row's icon, title and counter views by resource id in the inflated
 * item_drawer_content view and assigns them to NavigationAdapter's ViewHolder when it calls
 * ButterKnife.bind.
 */
package io.iproject.koha.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class NavigationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NavigationAdapter$ViewHolder_ViewBinding(NavigationAdapter.ViewHolder target,
      View source) {
    target.image = Utils.findRequiredViewAsType(source, R.id.icon, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item, "field 'title'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
