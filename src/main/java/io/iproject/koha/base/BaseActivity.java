/*
 * Base for MVP screens. In onCreate it inflates the subclass layout, binds views with ButterKnife,
 * lets the subclass create its presenter in initPresenter, and then attaches itself to that
 * presenter; onDestroy detaches it again. As the MvpView it shows error snackbars whose retry
 * action calls presenter.retry, a progress dialog, and alert dialogs titled with the app name. A
 * static counter shared by every subclass tracks how many of these activities are started, and
 * sets the shared foreground and background flags from it. sessionExpired clears the task and
 * opens the login screen.
 */
package io.iproject.koha.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.iproject.koha.R;

import io.iproject.koha.ui.login.LoginActivity;
import io.iproject.koha.utils.ErrorUtils;
import io.iproject.koha.utils.UiUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements MvpView {

    /**
     * Shared by every subclass and updated only in onStart and onStop, as sessionDepth moves
     * between 0 and 1. Both flags start false, so before the first onStart neither one is true.
     */
    public static boolean isAppInForeground = false;
    public static boolean isAppInBackground = false;
    /**
     * Counts the activities of this type that are between onStart and onStop. Example: A starts
     * (1), B starts (2), A stops (1), so the flags are unchanged; B stops (0), so the app is
     * marked as in the background.
     */
    private static int sessionDepth = 0;
    /**
     * Holds only the latest indefinite error snackbar, so that hideSnackBarError can dismiss it.
     * Short message snackbars are never stored here.
     */
    public Snackbar snackbar;
    /**
     * Set by the subclass through setPresenter inside initPresenter. It may stay null, so every
     * use here checks for null first.
     */
    public T basePresenter;
    public ProgressDialog progressDialog;

    /**
     * Bound optionally, so it stays null when the layout has no activity_title view.
     */
    TextView activity_title;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the fontPath attribute when views are
        // inflated. It has to happen here, before any layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The layout must contain a rootContainer view, because every snackbar here is anchored to it.
     */
    public abstract int getLayout();

    public T getPresenter() {
        return basePresenter;
    }

    /**
     * Hides only the stored error snackbar. It does nothing if there is none or if it is already
     * hidden.
     */
    public void hideSnackBarError() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Runs in onCreate after views are bound and before attachView. The subclass creates its
     * presenter here and passes it to setPresenter; if it does not, no presenter is attached.
     */
    public abstract void initPresenter();

    public void setPresenter(T presenter) {
        this.basePresenter = presenter;
    }

    /**
     * The indefinite snackbar stays until retry is tapped or hideSnackBarError runs. Retry calls
     * presenter.retry, which emits on retryButtonClicked, and then dismisses the snackbar.
     * Assigning the field means an earlier error snackbar is no longer tracked.
     */
    public void showSnackBarError(int id_message) {
        snackbar = Snackbar.make(findViewById(R.id.rootContainer), id_message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.base_snack_bar_retry, view -> {
            if (getPresenter() != null) {
                getPresenter().retry();
            }
            snackbar.dismiss();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        // snackbar_text is the message view inside the design library's snackbar layout. It is
        // limited to two lines and coloured white.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(2);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Same behaviour as the resource-id overload, but with literal text.
     */
    public void showSnackBarError(String message) {
        snackbar = Snackbar.make(findViewById(R.id.rootContainer), message, Snackbar.LENGTH_INDEFINITE);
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
     * This short snackbar is not stored, so hideSnackBarError cannot dismiss it.
     */
    public void showSnackBarMessage(String message) {

        Snackbar.make(findViewById(R.id.rootContainer), message, Snackbar.LENGTH_SHORT).show();

    }

    public void showSnackBarMessage(Integer messageId) {
        Snackbar.make(findViewById(R.id.rootContainer), messageId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Delegates to ErrorUtils, using this activity as the context.
     */
    public boolean getInternetConnection() {
        return ErrorUtils.hasInternetConnection(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default font config again on every activity creation. Doing this
        // before setContentView means the layout inflated next picks up this default.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SF-UI-Display-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(getLayout());
        ButterKnife.bind(this);
        // The order matters: views are bound first so they exist by the time the presenter is
        // created and attached.
        initPresenter();
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detachView clears the presenter's view reference and unsubscribes its stored
        // subscription.
        if (basePresenter != null) {
            basePresenter.detachView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow turned on by showBackButton behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The support action bar and the activity_title view must both exist. The default title is
     * hidden, and the text goes into the custom view instead.
     */
    public void setActivityTitle(int title) {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity_title.setText(title);
    }

    public void setActivityTitle(String title) {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity_title.setText(title);
    }

    /**
     * Taps on this arrow are handled by onOptionsItemSelected as back presses.
     */
    public void showBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void showKeyboard() {
        UiUtils.showKeyboard(this);
    }

    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sessionDepth++;
        // Only the transition from 0 to 1 changes the flags, so moving between two started
        // activities leaves them as they are.
        if (sessionDepth == 1) {
            isAppInBackground = false;
            isAppInForeground = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard keeps the count from going below zero.
        if (sessionDepth > 0)
            sessionDepth--;
        if (sessionDepth == 0) {
            isAppInBackground = true;
            isAppInForeground = false;
        }
    }

    @Override
    public void sessionExpired() {
        Toast.makeText(this, R.string.session_expired_error, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        // Not cancelable, so it stays until dismissLoading. Each call creates a new dialog, and
        // only the latest one is tracked, so the one shown before is dismissed first.
        dismissLoading();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        // The dialog reference stays in the field after it is dismissed; the isShowing check makes
        // a repeated call do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The OK button sits in the negative slot and only dismisses the dialog. The dialog stays
     * cancelable.
     */
    public void showErrorMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public void showErrorMessageDialog(int id_message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(id_message);
        builder.setNegativeButton(getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Not cancelable, so only OK closes it. The listener runs and then the dialog closes, as
     * AlertDialog buttons do.
     */
    public void showMessageDialog(String message, DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok),
                okClickListener);
        builder.show();
    }

    /**
     * Unlike the String overload with a listener, this dialog stays cancelable.
     */
    public void showMessageDialog(int id_message, DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(id_message);
        builder.setPositiveButton(getString(R.string.ok),
                okClickListener);
        builder.show();
    }

    public void showMessageDialog(int id_message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(id_message);
        builder.setNegativeButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * A null title skips that button and its listener. With both titles null, the dialog has no
     * buttons and can only be cancelled.
     */
    public void showMessageDialog(String message, Integer positiveButtonTitle, DialogInterface.OnClickListener positiveClickListener, Integer negativeButtonTitle, DialogInterface.OnClickListener negativeCLickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
