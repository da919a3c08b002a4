/*
 * Binds the fragment's transactionRecyclerView field to the view with that id in the inflated
 * layout. Butter Knife's findRequiredViewAsType throws if that view is absent or has another type.
 */
package io.iproject.koha.ui.main.transactions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class TransactionMainFragment_ViewBinding implements Unbinder {
  public TransactionMainFragment_ViewBinding(TransactionMainFragment target, View source) {
    target.transactionRecyclerView = Utils.findRequiredViewAsType(source, 
        R.id.transactionRecyclerView, "field 'transactionRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released here.
  }
}
