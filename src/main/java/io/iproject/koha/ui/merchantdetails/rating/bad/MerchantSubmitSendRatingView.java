/*
 * Callbacks through which the send-rating presenter reports a server message to the screen.
 */
package io.iproject.koha.ui.merchantdetails.rating.bad;

import io.iproject.koha.base.MvpView;

public interface MerchantSubmitSendRatingView extends MvpView {

    void showSuccess(String message);

    void showError(String message);

}
