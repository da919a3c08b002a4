/*
 * Callbacks that VerificationPresenter uses to report a verified response, error text from a
 * response, or an empty code.
 */
package io.iproject.koha.ui.verification;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.verification.VerificationResponse;

public interface VerificationView extends MvpView {

    void showVerificationSuccess(VerificationResponse response);

    void showErrorDialog(String message);

    void showEmptyCodeMessage();
}
