/*
 * Callback the transactions presenter uses to hand a loaded transaction list to the screen.
 */
package io.iproject.koha.ui.main.transactions;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.usertransactions.Transaction;

import java.util.List;

public interface TransactionMainView extends MvpView {

    void showTransactions(List<Transaction> transactions);
}
