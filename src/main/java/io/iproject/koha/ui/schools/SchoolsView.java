/*
 * Methods a presenter calls to replace, update or append the shown school list and to toggle the
 * list's loading-more state.
 */
package io.iproject.koha.ui.schools;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.schools.School;

import java.util.List;

public interface SchoolsView extends MvpView {

    void appendSchools(List<School> schools);

    void showSchools(List<School> schools);

    void updateSchools(List<School> schools);

    void hideLoadMore();

    void showLoadMore();
}
