package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.Button;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.MerchantDialogListener;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Rating prompt for one merchant. OK dismisses the dialog and calls the host's onRateRequested.
 */
public class MerchantAskRateDialog extends BaseDialogFragment {

    // Bind
    TextView textMessage;

    Button okButton;

    // Fields
    private CalligraphyTypefaceSpan boldSpan;
    private SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
    private String merchantName;

    // Callback to the host activity
    private MerchantDialogListener listener;

    /**
     * Bolds from index 22 to the end, so the formatted dialog_ask_rate text must be at least 22
     * characters long. For a 40-character message, the last 18 characters are bolded. The builder
     * is cleared on every call.
     */
    private SpannableStringBuilder styleMessage(String message) {

        messageBuilder.clear();
        messageBuilder.append(message);

        // Bold message
        messageBuilder.setSpan(boldSpan, 22, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return messageBuilder;
    }

    public static MerchantAskRateDialog newInstance(String merchantName) {
        MerchantAskRateDialog dialog = new MerchantAskRateDialog();
        Bundle args = new Bundle();
        args.putString("name", merchantName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_merchant_rate;
    }

    // Initialize fields and interface callback
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MerchantDialogListener, or this cast throws
        // ClassCastException on attach.
        listener = (MerchantDialogListener) context;
    }

    /**
     * Relies on the listener being set from onAttach until onDetach clears it.
     */
    public void gotoRate() {
        dismiss();
        listener.onRateRequested();
    }

    // Remove interface callback
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Initialize data on create
        merchantName = getArguments().getString("name");

        // bolf span
        boldSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(),
                "fonts/SF-UI-Display-Bold.otf"));

        // Set text
        textMessage.setText(styleMessage(getString(R.string.dialog_ask_rate, merchantName)));

        return getDialog();
    }
}
