/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayout, binds views, lets the
 * subclass create its presenter, attaches itself and returns the view; onDestroy drops the view
 * and detaches. Error snackbars use the fragment's own rootContainer and send retry to the
 * presenter. Short snackbars, loading and session expiry go to the host activity, which must be a
 * BaseActivity.
 */
package io.iproject.koha.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements MvpView {
    /**
     * Kept from onCreateView until onDestroy, and getView returns it for that whole span.
     */
    public View rootView;
    public Snackbar snackbar;
    /**
     * Set by the subclass in initPresenter; it may stay null, so each use checks for null.
     */
    public T presenter;

    /**
     * The layout must contain a rootContainer view, because error snackbars are anchored to it.
     */
    public abstract int getLayout();

    public T getPresenter() {
        return presenter;
    }

    /**
     * Called on every onCreateView, not once per fragment instance.
     */
    public abstract void initPresenter();

    @Override
    public View getView() {
        return rootView;
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the view later; passing the container
        // still gives the root its layout params.
        rootView = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, rootView);
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Drops the view reference and detaches the presenter, which also ends its stored
        // subscription.
        super.onDestroy();
        rootView = null;
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void hideSnackBarError() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Needs rootView to exist. The snackbar is stored so that hideSnackBarError can dismiss it,
     * and retry forwards to the presenter the same way the activity version does.
     */
    public void showSnackBarError(int id_message) {
        snackbar = Snackbar.make(rootView.findViewById(R.id.rootContainer), id_message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.base_snack_bar_retry, view -> {
            if (getPresenter() != null) {
                getPresenter().retry();
            }
            snackbar.dismiss();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(2);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public void showSnackBarError(String message) {
        snackbar = Snackbar.make(rootView.findViewById(R.id.rootContainer), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.base_snack_bar_retry, view -> {
            if (getPresenter() != null) {
                getPresenter().retry();
            }
            snackbar.dismiss();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(2);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * The cast requires the host activity to be a BaseActivity; any other host throws
     * ClassCastException.
     */
    public void showSnackBarMessage(String message) {
        ((BaseActivity) getActivity()).showSnackBarMessage(message);
    }

    public void showSnackBarMessage(Integer messageId) {
        ((BaseActivity) getActivity()).showSnackBarMessage(messageId);
    }

    /**
     * Delegated so the host activity clears the task and opens the login screen.
     */
    @Override
    public void sessionExpired() {
        ((BaseActivity) getActivity()).sessionExpired();
    }

    /**
     * The loading dialog belongs to the host activity, so every fragment in it shares one progress
     * dialog.
     */
    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void dismissLoading() {
        ((BaseActivity) getActivity()).dismissLoading();
    }

    /**
     * This class has only the resource-id error dialog; the OK button just dismisses it.
     */
    public void showErrorMessageDialog(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public void showMessageDialog(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The same button rules as the activity version apply: a null title skips that button.
     */
    public void showMessageDialog(String message, Integer positiveButtonTitle, DialogInterface.OnClickListener positiveClickListener, Integer negativeButtonTitle, DialogInterface.OnClickListener negativeCLickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        if (positiveButtonTitle != null) {
            builder.setPositiveButton(positiveButtonTitle,
                    positiveClickListener);
        }

        if (negativeButtonTitle != null) {
            builder.setNegativeButton(negativeButtonTitle,
                    negativeCLickListener);
        }
        builder.show();
    }
}
