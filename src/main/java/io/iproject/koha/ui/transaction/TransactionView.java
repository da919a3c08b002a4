/*
 * Two callbacks that report an error response or a success response to the transaction screen.
 */
package io.iproject.koha.ui.transaction;

import io.iproject.koha.base.MvpView;

public interface TransactionView extends MvpView {

    void errorResponseMessage();

    void successResponseMessage();

}
