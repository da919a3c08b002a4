/*
 * Shows a promoter notice that cannot be cancelled. Its OK button, wired in the binding class to
 * setOkButton, closes it and opens a fixed web page in a custom tab.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.utils.CommunicationUtils;

public class PromoterDialog extends BaseDialogFragment {

    // Bind
    Button okButton;

    public static PromoterDialog newInstance() {
        PromoterDialog dialog = new PromoterDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_promoter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // With cancel off, back presses and outside taps do not close it, so OK is the only way
        // out.
        setCancelable(false);

        return getDialog();
    }

    public void setOkButton() {
        dismiss();
        CommunicationUtils.openCustomTab(getContext(), "https://www.loyalty-app.example/promoters");
    }
}
