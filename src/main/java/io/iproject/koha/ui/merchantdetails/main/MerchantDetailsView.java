/*
 * Callback the merchant presenter uses to hand loaded details to the screen.
 */
package io.iproject.koha.ui.merchantdetails.main;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.merchantdetails.MerchantDetails;

public interface MerchantDetailsView extends MvpView {

    void showMerchantDetails(final MerchantDetails merchantDetails);
}
