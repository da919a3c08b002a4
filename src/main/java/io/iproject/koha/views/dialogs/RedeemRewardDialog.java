/*
 * Asks the user to confirm a reward redemption. newInstance puts the points text into the
 * arguments. onCreateDialog reads it into the label and makes this dialog the click listener for
 * both buttons, and onClick routes taps by view id.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.RewardConfirmCallback;

/**
 * Confirmation dialog showing a points string. Yes closes it and calls onRedeemConfirmed on the host; no only
 * closes it.
 */
public class RedeemRewardDialog extends BaseDialogFragment implements View.OnClickListener {

    TextView rewardsPointsText;
    Button noButton;
    Button yesButton;

    /**
     * Shown exactly as passed in, with no formatting; if the argument is absent it is null and the
     * label shows empty text.
     */
    private String points;

    /**
     * Set in onAttach and cleared in onDestroy.
     */
    private RewardConfirmCallback listener;

    public static RedeemRewardDialog newInstance(String points){

        RedeemRewardDialog redeemRewardDialog = new RedeemRewardDialog();

        Bundle bundle = new Bundle();
        bundle.putString("points", points);

        redeemRewardDialog.setArguments(bundle);

        return redeemRewardDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_redeem_reward;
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

        points = getArguments().getString("points");

        // noButton and yesButton are assigned by RedeemRewardDialog_ViewBinding and must be set
        // before these calls.
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        rewardsPointsText.setText(points);

        return buildDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noButton:
                dismiss();
                break;
            case R.id.yesButton:
                // dismiss comes before the callback, so the host hears of the confirmation with
                // the dialog already closing.
                dismiss();
                listener.onRedeemConfirmed();
                break;
        }
    }
}
