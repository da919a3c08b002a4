/*
 * Lets KidsPresenter hand the fragment a non-empty relation list or report that there is none.
 */
package io.iproject.koha.ui.main.kids;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.relations.Relations;

import java.util.List;

public interface KidsMvpView extends MvpView {

    void showKids(List<Relations> kids);
    void showEmpty();
}
