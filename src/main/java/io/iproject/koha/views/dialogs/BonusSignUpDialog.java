/*
 * Non-cancelable welcome dialog that only its thanks button closes. With a bonus string it hides
 * the welcome layout and shows the bonus and a fixed message; with no bonus the layout is shown as
 * inflated.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;

public class BonusSignUpDialog extends BaseDialogFragment implements View.OnClickListener {
    Button thanksButton;
    LinearLayout layoutKohaWelcome;
    TextView rewardsPointsText;

    TextView badgePeopleRangeInvitedTextView;

    private String bonusText;

    public static BonusSignUpDialog newInstance(String bonus) {
        BonusSignUpDialog frag = new BonusSignUpDialog();
        Bundle args = new Bundle();
        args.putString("bonus", bonus);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return 2131427416;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        bonusText = getArguments().getString("bonus");
        // A missing "bonus" argument reads back as null and skips this block.
        if (bonusText != null) {
            // INVISIBLE keeps the layout's space, so the other views do not shift.
            layoutKohaWelcome.setVisibility(View.INVISIBLE);
            rewardsPointsText.setText(bonusText);
            badgePeopleRangeInvitedTextView.setText(2131755072);
        }
        thanksButton.setOnClickListener(this);
        return getDialog();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.thanks_button) {
            dismiss();
        }
    }
}
