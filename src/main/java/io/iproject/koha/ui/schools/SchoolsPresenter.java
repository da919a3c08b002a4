/*
 * Loads schools from the API in pages of 40 and pushes them to a SchoolsView. searchSchools starts
 * over at page 0 with a new list and shows the result, loadMoreSchools requests the next page and
 * appends it, and both copy what arrives into the presenter's own list. selectSchool reorders that
 * list so the chosen school comes first and sends a copy to the view. Network calls run on the io
 * scheduler and their results are handled on the main thread.
 */
package io.iproject.koha.ui.schools;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.schools.School;
import io.iproject.koha.data.model.schools.SchoolsResponce;
import io.iproject.koha.data.network.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolsPresenter extends BasePresenter<SchoolsView> {

    private ApiInterface apiInterface;
    /**
     * Search resets this to 0 and each load more adds one before asking: after a search, two
     * scrolls request pages 1 and then 2.
     */
    private int page = 0;
    /**
     * Mirrors everything loaded since the last search; selectSchool sorts it.
     */
    private List<School> schools = new ArrayList<>();

    public SchoolsPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * Marks only the school whose ID matches as selected, sorts it to the front, and hands a copy
     * of the list to the view, so that the view's appended pages are not added to this list twice.
     */
    public void selectSchool(int id) {
        // Every other school has its flag cleared, so picking a new school replaces the old
        // choice.
        for (School school: schools) {
            school.setSelected(school.getId() == id);
        }
        Collections.sort(schools, new SchoolComparator());
        getMvpView().updateSchools(new ArrayList<>(schools));
    }

    public void loadMoreSchools(String query, String sort, String filter) {

        page++;

        // Overwrites the presenter's subscription field; doOnError reports each failure to the
        // view before retryWhen decides whether to subscribe again on the retry signal.
        subscription = apiInterface.getSchools(query, 40, page, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<SchoolsResponce>(this) {
                    @Override
                    protected void onSuccess(SchoolsResponce responce) {
                        SchoolsPresenter.this.getMvpView().appendSchools(responce.getSchools());

                        // A short page means there is nothing more to load
                        if (responce.getSchools().size() < 40) {
                            // Runs for a short page, for example 25 schools.
                            SchoolsPresenter.this.getMvpView().showLoadMore();
                        }

                        SchoolsPresenter.this.schools.addAll(responce.getSchools());
                    }
                });
    }

    public void searchSchools(String query, String sort, String filter) {

        page = 0;

        // A new list for the new query's results.
        schools = new ArrayList<>();

        subscription = apiInterface.getSchools(query, 40, page, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<SchoolsResponce>(this) {
                    @Override
                    protected void onSuccess(SchoolsResponce responce) {

                        SchoolsPresenter.this.getMvpView().showSchools(responce.getSchools());
                        SchoolsPresenter.this.getMvpView().hideLoadMore();

                        SchoolsPresenter.this.schools.addAll(responce.getSchools());
                    }
                });
    }

    // Selected school first, the rest by name
    public class SchoolComparator implements Comparator<School> {

        @Override
        public int compare(School first, School second) {

            boolean firstUnselected = !first.isSelected();
            boolean secondUnselected = !second.isSelected();

            int result = 0;

            // Example: a selected first and an unselected second give -1, the reverse gives 1;
            // only when both share the same flag are names compared, with String.compareTo, which
            // is case-sensitive, so "Zeta" sorts before "alpha".
            if (firstUnselected && !secondUnselected) {
                result = 1;
            }

            if (!firstUnselected && secondUnselected) {
                result = -1;
            }

            if (result == 0) {
                result = first.getName().compareTo(second.getName());
            }

            return result;
        }
    }
}
