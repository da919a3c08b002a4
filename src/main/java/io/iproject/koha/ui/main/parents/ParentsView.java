/*
 * Callbacks that ParentsPresenter uses to show either a non-empty relation list or the empty
 * state.
 */
package io.iproject.koha.ui.main.parents;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.relations.Relations;

import java.util.List;

public interface ParentsView extends MvpView {

    void showRelations(List<Relations> relationsList);

    void showEmpty();
}
