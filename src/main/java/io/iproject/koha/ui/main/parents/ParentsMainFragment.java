/*
 * Lists the user's parent relations in a SuperRecyclerView, driven by ParentsPresenter.
 * onCreateView starts the load, shows the spinner and sets a vertical list layout; the presenter
 * then answers through showRelations or showEmpty. Row actions come back through onActionRequest,
 * which shows the spinner again and asks the presenter to perform the action. The response then
 * refreshes the list through the same two callbacks. The screen reuses the kids layout and
 * KidsMainAdapter.
 */
package io.iproject.koha.ui.main.parents;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.callbacks.ActionRequestCallback;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.relations.ActionRequest;
import io.iproject.koha.data.model.relations.Relations;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.kids.KidsMainAdapter;

import java.util.List;

public class ParentsMainFragment extends BaseFragment<ParentsPresenter> implements ParentsView, ActionRequestCallback {

    SuperRecyclerView parentsRecyclerView;

    public static ParentsMainFragment newInstance() {

        Bundle args = new Bundle();

        ParentsMainFragment fragment = new ParentsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The presenter gets an API client built from the hosting activity.
        setPresenter(new ParentsPresenter(ApiClient.createApi(getActivity())));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_kid_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Results are delivered on the main thread, so they cannot arrive before this method
        // returns. The spinner and layout manager below are therefore in place first.
        getPresenter().loadParents();

        parentsRecyclerView.showProgress();
        parentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return getView();
    }

    @Override
    public void onActionRequest(ActionRequest actionRequest) {
        parentsRecyclerView.showProgress();

        getPresenter().performRelativeAction(actionRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showRelations(List<Relations> relationsList) {

        parentsRecyclerView.hideProgress();
        // Every result builds a fresh adapter instead of updating the old one. This fragment is
        // passed in as the callback for row actions.
        KidsMainAdapter kidsMainAdapter = new KidsMainAdapter(relationsList, this, false);
        parentsRecyclerView.setAdapter(kidsMainAdapter);

    }

    @Override
    public void showEmpty() {
        // A null adapter drops any rows left over from an earlier result.
        parentsRecyclerView.setAdapter(null);
    }
}
