/*
 * Dialog shown for a low merchant rating. Its OK button closes it and opens
 * MerchantSubmitSendRatingActivity with the same merchant id and rating. newInstance stores both
 * values as arguments, onCreateDialog reads them back into fields and wires the button, and
 * onClick forwards them as extras under the same keys.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.ui.merchantdetails.rating.bad.MerchantSubmitSendRatingActivity;

public class BadRatingDialog extends BaseDialogFragment implements View.OnClickListener {
    Button okButton;
    private int merchantId;
    private float merchantRating;

    public static BadRatingDialog newInstance(int merchantId, float rating) {

        BadRatingDialog frag = new BadRatingDialog();
        Bundle args = new Bundle();
        args.putInt("merchant_id", merchantId);
        args.putFloat("merchant_rating", rating);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return 2131427413;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        merchantId = getArguments().getInt("merchant_id");
        merchantRating = getArguments().getFloat("merchant_rating");
        okButton.setOnClickListener(this);
        return getDialog();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ok_button) {
            dismiss();
            Intent intent = new Intent(getActivity(), MerchantSubmitSendRatingActivity.class);
            intent.putExtra("merchant_id", merchantId);
            intent.putExtra("merchant_rating", merchantRating);
            // Started through the host activity, so the result for request code 100 arrives at
            // that activity's onActivityResult, not at this fragment.
            getActivity().startActivityForResult(intent, 100);
        }
    }
}
