/*
 * Offers two choices about one merchant in a dialog that cannot be cancelled, and tells the host
 * which was picked. The merchant name comes from the arguments and is placed into a formatted
 * string with the name in bold. The two buttons, wired in the binding class, call remove or
 * subscribeTo. These send 0 or 1 to the host's onNotificationAction and close the dialog. The host
 * is captured in onAttach and dropped in onDetach.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.MerchantDialogListener;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MerchantPushDialog extends BaseDialogFragment {

    TextView textMessage;

    // Fields
    private CalligraphyTypefaceSpan boldSpan;
    private SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
    private String merchantName;

    // Callback to the host activity
    private MerchantDialogListener listener;

    /**
     * Bolds merchantName.length() characters starting at index 42, so the formatted string must
     * put the name at exactly that offset: a 5-letter name gets the span 42 to 47. It reads
     * merchantName and boldSpan, so it runs only after onCreateDialog sets both.
     */
    private SpannableStringBuilder styleMessage(String message) {
        messageBuilder.clear();
        messageBuilder.append(message);

        // Bold message
        messageBuilder.setSpan(boldSpan, 42, merchantName.length() + 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return messageBuilder;
    }

    public static MerchantPushDialog newInstance(String merchantName) {
        MerchantPushDialog dialog = new MerchantPushDialog();
        Bundle args = new Bundle();
        args.putString("name", merchantName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_merchant_push;
    }

    // Initialize fields and interface callback
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MerchantDialogListener, or this cast throws on attach.
        listener = (MerchantDialogListener) context;
    }

    // Remove interface callback
    @Override
    public void onDetach() {
        super.onDetach();
        // Because the host is cleared here, remove and subscribeTo may only run while the dialog
        // is attached.
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Initialize data on create
        setCancelable(false);

        merchantName = getArguments().getString("name");

        // bolf span
        boldSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(),
                "fonts/SF-UI-Display-Bold.otf"));

        // Set text
        textMessage.setText(styleMessage(getString(R.string.discounts_per_month, merchantName)));

        return getDialog();
    }

    public void remove() {
        // The host tells the choices apart only by this code: 0 for remove, 1 for subscribe.
        listener.onNotificationAction(0);
        dismiss();
    }

    public void subscribeTo() {
        listener.onNotificationAction(1);
        dismiss();
    }
}
