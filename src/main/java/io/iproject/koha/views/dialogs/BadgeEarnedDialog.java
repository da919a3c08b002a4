package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class BadgeEarnedDialog extends BaseDialogFragment implements View.OnClickListener {
    Button thanksButton;

    TextView rewardsPointsText;

    TextView badgePeopleRangeInvitedTextView;

    private CalligraphyTypefaceSpan typefaceSpan;
    private SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
    private String badgeName;
    private String points;

    public static BadgeEarnedDialog newInstance(String points, String badgeName) {
        BadgeEarnedDialog frag = new BadgeEarnedDialog();
        Bundle args = new Bundle();
        args.putString("points", points);
        args.putString("name", badgeName);
        frag.setArguments(args);
        return frag;
    }

    // Applies the typeface span to the trailing name part of the text
    private SpannableStringBuilder applyTypefaceSpan(String text) {
        // The builder is reused, so it is cleared first to drop the previous text and spans. The
        // span runs from text.length() - badgeName.length() to the end, so the text must end with
        // the name: "Well done Ann" with "Ann" covers 10..13. A null name throws.
        messageBuilder.clear();
        messageBuilder.append(text);
        messageBuilder.setSpan(typefaceSpan, text.length() - badgeName.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return messageBuilder;
    }

    @Override
    public int getLayoutId() {
        return 2131427415;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        // The span is created before the message is built because applyTypefaceSpan applies it.
        typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/SF-UI-Display-Bold.otf"));
        points = getArguments().getString("points");
        badgeName = getArguments().getString("name");
        rewardsPointsText.setText(points);
        // The formatted string must end with the badge name for the bold span to cover it.
        badgePeopleRangeInvitedTextView.setText(applyTypefaceSpan(getString(2131755160, badgeName)));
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
