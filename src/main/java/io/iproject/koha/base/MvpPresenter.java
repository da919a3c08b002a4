/*
 * Marker interface with no methods that ties a presenter type to its view type; BasePresenter
 * implements it.
 */
package io.iproject.koha.base;

public interface MvpPresenter<V extends MvpView> {

}
