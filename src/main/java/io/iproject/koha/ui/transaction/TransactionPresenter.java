/*
 * Presenter for the transaction screen, adding nothing to BasePresenter's handling of a
 * TransactionView.
 */
package io.iproject.koha.ui.transaction;

import io.iproject.koha.base.BasePresenter;

public class TransactionPresenter extends BasePresenter<TransactionView> {
}
