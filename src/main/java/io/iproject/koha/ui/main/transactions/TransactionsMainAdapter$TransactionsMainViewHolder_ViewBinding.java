/*
 * Looks up the views of one transaction row by id and assigns them to the matching fields of
 * TransactionsMainAdapter.TransactionsMainViewHolder. Each lookup uses Butter Knife's
 * findRequiredViewAsType, so a missing id or a view of an unexpected type fails at bind time
 * rather than later in onBindViewHolder. It runs from the holder's constructor through
 * ButterKnife.bind, before the row container gets its click listener.
 */
package io.iproject.koha.ui.main.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class TransactionsMainAdapter$TransactionsMainViewHolder_ViewBinding implements Unbinder {
  public TransactionsMainAdapter$TransactionsMainViewHolder_ViewBinding(
      TransactionsMainAdapter.TransactionsMainViewHolder target, View source) {
    target.layout_transaction = Utils.findRequiredViewAsType(source, 
        R.id.layout_transaction, "field 'layout_transaction'", LinearLayout.class);
    target.textReceiptMerchantName = Utils.findRequiredViewAsType(source, 
        R.id.textReceiptMerchantName, "field 'textReceiptMerchantName'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, 
        R.id.imageStatus, "field 'imageStatus'", ImageView.class);
    target.textReceiptSubTotal = Utils.findRequiredViewAsType(source, 
        R.id.textReceiptSubTotal, "field 'textReceiptSubTotal'", TextView.class);
    target.textReceiptPoints = Utils.findRequiredViewAsType(source, 
        R.id.textReceiptPoints, "field 'textReceiptPoints'", TextView.class);
    target.textReceiptDate = Utils.findRequiredViewAsType(source, 
        R.id.textReceiptDate, "field 'textReceiptDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released here.
  }
}
