/*
 * Lists the user's transactions in a SuperRecyclerView. When the view is created, and on each
 * pull-to-refresh, the fragment asks the host activity to reload the user profile and tells the
 * presenter to fetch transactions. The presenter answers through showTransactions, which installs
 * a fresh adapter over the returned list.
 */
package io.iproject.koha.ui.main.transactions;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.usertransactions.Transaction;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.MainDashboardActivity;

import java.util.List;

public class TransactionMainFragment extends BaseFragment<TransactionMainPresenter> implements TransactionMainView {

    SuperRecyclerView transactionRecyclerView;

    /**
     * Casts the host activity, so this fragment only works inside MainDashboardActivity.
     */
    private void refreshTransactions() {
        ((MainDashboardActivity) getActivity()).reloadUserProfile();
        getPresenter().loadTransactions();
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_main_transaction;
    }


    /**
     * @return a new fragment with empty arguments
     */
    public static TransactionMainFragment newInstance() {
        TransactionMainFragment fragment = new TransactionMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        setPresenter(new TransactionMainPresenter(ApiClient.createApi(getContext())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // transactionRecyclerView and getView() are used right after this call, so the base call
        // must already have inflated getLayout() and bound the fields.
        super.onCreateView(inflater, container, savedInstanceState);

        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The refresh gesture and the initial load below both reload the profile on the host and
        // then fetch transactions.
        transactionRecyclerView.setRefreshListener(() -> refreshTransactions());
        refreshTransactions();

        return getView();
    }

    @Override
    public void showTransactions(List<Transaction> userTransactions) {

        // Each load replaces the adapter instead of updating it, so the list shows exactly the
        // latest result.
        transactionRecyclerView.setAdapter(new TransactionsMainAdapter(userTransactions));
    }
}
