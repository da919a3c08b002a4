/*
 * Lists schools with a debounced search box and paging as the list scrolls. Each pause in typing
 * makes the presenter run searchSchools, whose result reaches showSchools and gets a fresh
 * adapter; scrolling near the end calls loadMoreSchools with the last query, and that page arrives
 * in appendSchools. An Integer posted on the default EventBus selects that school through the
 * presenter, which hands back a reordered copy through updateSchools. updateSchools and
 * appendSchools use the adapter that showSchools creates, so a search result must arrive first.
 */
package io.iproject.koha.ui.schools;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.schools.School;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.views.dialogs.SchoolSuggetDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SchoolsFragment extends BaseFragment<SchoolsPresenter> implements SchoolsView {

    EditText searchEditText;

    SuperRecyclerView schoolsRecyclerView;

    TextView suggestSchoolTextView;

    TextView suggestSchoolDescription;

    private SchoolsAdapter schoolsAdapter;

    private Observable<CharSequence> searchObservable;

    /**
     * Set only by the search subscriber; load more calls toString() on it, so a search must have
     * run first.
     */
    private CharSequence searchQuery;

    public static SchoolsFragment newInstance() {
        SchoolsFragment fragment = new SchoolsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return 2131427456;
    }

    @Override
    public void initPresenter() {
        // The presenter's API is built from the hosting activity.
        setPresenter(new SchoolsPresenter(ApiClient.createApi(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Paired with EventBus.getDefault().unregister(this) in onDestroy(); keep the two together.
        EventBus.getDefault().register(this);

        schoolsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        setupSearch();
        setupLoadMore();

        // Users whose role is "kid" lose the suggest link and get a different description string.
        if (CurrentUser.getInstance(getContext()).getUser().getRole().equals("kid")) {
            suggestSchoolTextView.setVisibility(View.GONE);
            suggestSchoolDescription.setText(2131755283);
        }

        return getView();
    }

    private void setupLoadMore() {

        // The 10 is the library's threshold for calling this listener as the end of the list
        // nears.
        schoolsRecyclerView.setupMoreListener((firstVisibleItem, visibleItemCount, totalItemCount) -> {

            getPresenter().loadMoreSchools(searchQuery.toString(), null, null);

            // The progress view is hidden as soon as the request is issued, not when its page
            // arrives.
            schoolsRecyclerView.hideMoreProgress();

        }, 10);

    }

    private void setupSearch() {

        // RxTextView.textChanges emits the current text on subscribe, so after the 400 ms wait a
        // first search runs with whatever the box holds, even if empty.
        searchObservable = RxTextView.textChanges(searchEditText);

        // Search again once typing has paused for 400 ms
        searchObservable.debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {

                    searchQuery = text;
                    schoolsRecyclerView.showProgress();

                    getPresenter().searchSchools(searchQuery.toString(), null, null);

                });
    }

    @Override
    public void hideLoadMore() {
        schoolsRecyclerView.setLoadingMore(false);
    }

    @Override
    public void showLoadMore() {
        schoolsRecyclerView.setLoadingMore(true);
    }

    @Override
    public void showSchools(List<School> schools) {

        // Empties the old adapter's list before a new adapter replaces it.
        if (schoolsAdapter != null) {
            schoolsAdapter.clearSchools();
        }

        schoolsAdapter = new SchoolsAdapter(schools);
        schoolsRecyclerView.hideProgress();
        schoolsRecyclerView.setAdapter(schoolsAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus.getDefault().register(this) call made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateSchools(List<School> schools) {
        schoolsAdapter.setSchools(schools);
    }

    /**
     * Any Integer posted on the default bus lands here, delivered on the posting thread since no
     * thread mode is set.
     */
    @Subscribe
    public void onEvent(Integer schoolId) {
        schoolsAdapter.notifyDataSetChanged();
        getPresenter().selectSchool(schoolId);
    }

    @Override
    public void appendSchools(List<School> schools) {
        schoolsAdapter.addSchools(schools);
    }

    public void suggestSchoolClick() {
        SchoolSuggetDialog.newInstance().show(getActivity().getSupportFragmentManager(), "InviteRelationDialog");
    }
}
