/*
 * Asks the user to confirm using a reward. onCreateDialog makes this dialog the yes button's
 * listener, and onClick closes the dialog and then tells the host RewardConfirmCallback. No
 * arguments are read; newInstance only sets an empty Bundle.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.RewardConfirmCallback;

/**
 * Dialog with a single yes button that closes it and calls onUseConfirmed on the host.
 */
public class UseRewardDialog extends BaseDialogFragment implements View.OnClickListener {

    Button yesButton;

    /**
     * Set in onAttach and cleared in onDestroy.
     */
    private RewardConfirmCallback listener;

    public static UseRewardDialog newInstance(){

        UseRewardDialog useRewardDialog = new UseRewardDialog();

        Bundle bundle = new Bundle();

        useRewardDialog.setArguments(bundle);

        return useRewardDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_use_reward;
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);

        // The host activity must implement RewardConfirmCallback, or this cast throws
        // ClassCastException on attach.
        listener = (RewardConfirmCallback) c;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        // yesButton comes from UseRewardDialog_ViewBinding and must be assigned before this line.
        yesButton.setOnClickListener(this);

        return buildDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yesButton:
                // dismiss runs before the callback, the same order as in RedeemRewardDialog.
                dismiss();
                listener.onUseConfirmed();
                break;
        }
    }
}
