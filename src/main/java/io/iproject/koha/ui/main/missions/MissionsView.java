/*
 * Callback the missions presenter uses to hand the flattened, drawable-ready activity list to the
 * screen.
 */
package io.iproject.koha.ui.main.missions;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.missions.Activity;

import java.util.List;

public interface MissionsView extends MvpView {

    void showActivities(List<Activity> activities);

}
