/*
 * Screen operations the rating presenter calls: score display and storage, submit enabling, the
 * three dialogs, a direct submit, and reporting the server's result.
 */
package io.iproject.koha.ui.merchantdetails.rating.main;

import io.iproject.koha.base.MvpView;

public interface MerchantSubmitRatingView extends MvpView {

    void onRatingChanged(float rating);

    void showSuccess(String message);

    void showError(String message);

    void showRatingText(float rating);

    void showGoodRatingDialog();

    void enableSubmit();

    void disableSubmit();

    void submitRatingWithoutComment();

    void showBadRatingDialog();

    void showExcellentRatingDialog();
}
