package io.iproject.koha.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Optional;

/**
 * Base for dialog fragments. It builds an AlertDialog around the layout from getLayoutId and binds
 * its views.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    ImageView closeImageVew;

    private Dialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private View rootView;

    @Override
    public Dialog D0() {
        return dialog;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract int getLayoutId();

    @Override
    public void a(FragmentManager fm, String tag) {
        // Adds this fragment under the given tag. The transaction records no back-stack entry.
        FragmentTransaction ft = fm.a();
        ft.add(this, tag);
        ft.b();
    }

    @Optional
    public void close() {
        C0();
    }

    @Override
    public void m0() {
        // Drops the builder, root view and dialog. D0 and getRootView return null after this.
        super.m0();
        this.dialogBuilder = null;
        this.rootView = null;
        this.dialog = null;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        this.dialogBuilder = new AlertDialog.Builder(y());
        // Inflated with no parent, because the dialog becomes the view's container.
        this.rootView = y().getLayoutInflater().inflate(getLayoutId(), null);
        this.dialogBuilder.b(this.rootView);
        ButterKnife.bind(this, this.rootView);
        this.dialog = this.dialogBuilder.a();
        // Window changes come after the dialog is created but before it is returned for showing.
        // requestFeature must precede content being set on the window.
        this.dialog.getWindow().requestFeature(1);
        this.dialog.getWindow().setFlags(1024, 1024);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return this.dialog;
    }
}
