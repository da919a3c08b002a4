/*
 * Base for dialog fragments whose content comes from a subclass layout. onCreateDialog inflates
 * getLayoutId into an AlertDialog with no title, a fullscreen flag and a transparent background,
 * binds views with ButterKnife, and keeps the dialog and root view in fields. getDialog is
 * overridden to return that field, so it reflects this class's own state. show adds the fragment
 * through a transaction that allows state loss.
 */
package io.iproject.koha.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Optional;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Bound when the layout has a view with this id; tapping it calls close.
     */
    ImageView closeImageVew;

    private Dialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private View rootView;

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The dialog built by onCreateDialog, for subclasses that return it from their own override.
     */
    protected Dialog buildDialog() {
        return dialog;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract int getLayoutId();

    /**
     * commitAllowingStateLoss does not throw when called after onSaveInstanceState. The add is
     * committed asynchronously, so the dialog does not appear within this call.
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * This is the click target the view binding wires to closeImageVew; it dismisses the dialog.
     */
    @Optional
    public void close() {
        dismiss();
    }

    @Override
    public void onDetach() {
        // Drops the builder, root view and dialog. getDialog and getRootView return null after this.
        super.onDetach();
        this.dialogBuilder = null;
        this.rootView = null;
        this.dialog = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialogBuilder = new AlertDialog.Builder(getActivity());
        // The root is inflated with a null parent because the dialog window does not exist yet, so
        // the root's own layout params are not applied.
        this.rootView = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        this.dialogBuilder.setView(this.rootView);
        ButterKnife.bind(this, this.rootView);
        this.dialog = this.dialogBuilder.create();
        // requestFeature has to run before the dialog installs its content, which happens when it
        // is first shown, so it is called right after create.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this.dialog;
    }
}
