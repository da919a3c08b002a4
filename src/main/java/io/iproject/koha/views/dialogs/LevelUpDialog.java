/*
 * Shows a level-up notice that the user cannot cancel, and lets them share its text. The level and
 * a promoter flag come in through the arguments. onCreateDialog picks one of two message pairs by
 * the flag, fills them with the level, and styles the circle label so its last two characters are
 * bold and larger. The share button passes the details text, as shown on screen, to ShareUtils.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.utils.ShareUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class LevelUpDialog extends BaseDialogFragment implements View.OnClickListener {

    // Fields
    private int level;
    private boolean promoter;

    private CalligraphyTypefaceSpan boldSpan;
    /**
     * Reused on each call of styleMessage, which clears it first, so every call returns this same
     * builder object.
     */
    private SpannableStringBuilder messageBuilder = new SpannableStringBuilder();

    // Views
    TextView textLevelCircle;

    TextView levelTextDetails;

    TextView levelTextMore;

    TextView levelTextDescription;

    Button shareButton;

    public static LevelUpDialog newInstance(int level, boolean promoter) {
        LevelUpDialog levelUpDialog = new LevelUpDialog();
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putBoolean("promoter", promoter);
        levelUpDialog.setArguments(args);
        return levelUpDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_level_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both spans cover the last two characters, so the message needs at least two characters or
     * setSpan throws. A 9-character message gets spans over indexes 7 and 8. boldSpan must already
     * be set, as onCreateDialog does before calling this.
     */
    public SpannableStringBuilder styleMessage(String message) {
        messageBuilder.clear();
        messageBuilder.append(message);

        // Bold message
        messageBuilder.setSpan(boldSpan, message.length() - 2, message.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Increase textSize of 0.5f for message
        messageBuilder.setSpan(new RelativeSizeSpan(1.5f), message.length() - 2, message.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return messageBuilder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        setCancelable(false);
        // Initialize data on create
        level = getArguments().getInt("level");
        promoter = getArguments().getBoolean("promoter");

        // bold span
        boldSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(),
                "fonts/SF-UI-Display-Bold.otf"));

        // Set onClick to share button
        shareButton.setOnClickListener(this);

        // Set text levels
        if(promoter) {
            levelTextDetails.setText(getString(R.string.you_become_promoter, level));
            levelTextMore.setText(R.string.click_share_to_start);
        } else {
            levelTextDetails.setText(getString(R.string.sw_level_up, level));
            levelTextMore.setText(R.string.click_share_to_generate);
        }
        // Set text level for circle
        textLevelCircle.setText(styleMessage(getString(R.string.level, level)));

        return getDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_button:
                ShareUtils.shareText(getActivity(), levelTextDetails.getText().toString());
                break;
        }
    }
}
