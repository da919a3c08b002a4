/*
 * Shows the user's referral code with widened letter spacing and offers to share it or close. The
 * code comes in the arguments and onCreateDialog puts it in the text view. One click handler
 * serves both buttons, telling them apart by view id. Sharing passes a formatted string containing
 * the code to ShareUtils.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.utils.ShareUtils;

public class MoreBadgesDialog extends BaseDialogFragment implements View.OnClickListener {

    // Fields
    private String referralCode;

    // Bind
    LinearLayout linearLayout1;

    LinearLayout linearLayout2;

    TextView referralCodeTextView;

    Button shareButton;

    Button okButton;

    public static MoreBadgesDialog newInstance(String referralCode) {
        MoreBadgesDialog moreBadgesDialog = new MoreBadgesDialog();
        Bundle args = new Bundle();
        // Stored with putSerializable but read back with getString, which returns it because the
        // stored object is a String.
        args.putSerializable("code", referralCode);
        moreBadgesDialog.setArguments(args);
        return moreBadgesDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_more_badges;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Initialize data on create
        referralCode = getArguments().getString("code");

        // Set button onClick
        shareButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Set referral code on textview
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing exists only from Lollipop on, so older devices show the code with
            // default spacing.
            referralCodeTextView.setLetterSpacing(0.15f);
        }
        referralCodeTextView.setText(referralCode);

        return getDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_button:
                // Share intent with your referral code
                ShareUtils.shareText(getActivity(), getString(R.string.sw_share_text_referral, referralCode));
                break;
            case R.id.ok_button:
                dismiss();
                break;
        }
    }
}
