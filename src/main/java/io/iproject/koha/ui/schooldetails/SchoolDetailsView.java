/*
 * Callbacks SchoolDetailsPresenter uses to deliver loaded school details and to signal that a
 * support request succeeded.
 */
package io.iproject.koha.ui.schooldetails;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.schooldetails.SchoolDetails;

public interface SchoolDetailsView extends MvpView {
    void showSchoolDetails(SchoolDetails data);

    void notifySupportSent(String message);
}
