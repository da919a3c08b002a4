/*
 * Callbacks for the kid-details presenter: showActivities for the first load, and
 * refreshActivities for every later change.
 */
package io.iproject.koha.ui.kiddetails;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.relations.activities.Activities;

public interface KidDetailsView extends MvpView {

    void showActivities(Activities activities);

    void refreshActivities(Activities activities);
}
