/*
 * Collects a suggested business from three text fields and sends it to the server. Submit builds a
 * request only when the name and city are filled; empty required fields are marked by swapping in
 * a "required" hint in the error colour. The notes field is optional. The call runs on an IO
 * thread and its result comes back on the main thread. The host BaseActivity shows loading, then a
 * success message, an error message, or its session-expired handling. The live Subscription is
 * kept so onDetach can cancel a pending call.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.data.model.merchants.MerchantSuggestRequest;
import io.iproject.koha.data.model.merchants.MerchantSuggestResponse;
import io.iproject.koha.data.network.ApiClient;

public class MerchantSuggestDialog extends BaseDialogFragment implements View.OnClickListener {

    // Fields
    private Subscription subscription;

    // Bind
    EditText suggestBusinessEditText;

    EditText suggestCityEditText;

    EditText suggestInfoEditText;

    Button submitButton;

    public static MerchantSuggestDialog newInstance() {
        MerchantSuggestDialog dialog = new MerchantSuggestDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_suggest_merchant;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Unsubscribing on detach keeps onNext and onError from running after the fragment has
        // lost its activity, when getActivity() returns null.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Set OnClick button
        submitButton.setOnClickListener(this);

        setStyledHint(suggestBusinessEditText, R.string.dialog_suggest_business_name);
        setStyledHint(suggestCityEditText, R.string.dialog_suggest_business_city);
        setStyledHint(suggestInfoEditText, R.string.dialog_suggest_business_notes);

        return getDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                // build request
                MerchantSuggestRequest request = buildRequest();
                // send request
                if (request != null) submitSuggestion(request);
                break;
        }
    }

    private MerchantSuggestRequest buildRequest() {
        // Get values
        String business = validateField(suggestBusinessEditText, R.string.dialog_suggest_business_name);
        // City is validated even when the business name failed, so one tap marks every empty
        // required field, not only the first.
        String city = validateField(suggestCityEditText, R.string.dialog_suggest_business_city);
        // Notes are not validated, so the request may carry an empty string here.
        String info = suggestInfoEditText.getText().toString().trim();

        // If has all info
        if (business != null && city != null) {
            return new MerchantSuggestRequest(business, city, info);
        }

        // Not complete
        return null;
    }

    /**
     * Returns the trimmed text, or null when it is empty after trimming, so input of only spaces
     * counts as empty. On success the hint goes back to hintField with the normal hint colour.
     */
    private String validateField(EditText editText, int hintField) {

        // Get edit field
        String field = editText.getText().toString().trim();

        // If edit field is empty show error
        if (field.isEmpty()) {
            editText.setHint(R.string.required_hint);
            editText.setHintTextColor(ContextCompat.getColor(getActivity(),
                    R.color.colorErrorText));
            return null;
        }

        // Resume normal hint
        editText.setHint(hintField);
        editText.setHintTextColor(ContextCompat.getColor(getActivity(),
                R.color.colorHintText));

        return field;
    }

    /**
     * getActivity() is cast to BaseActivity here and in every callback, so this dialog must be
     * hosted by a BaseActivity.
     */
    private void submitSuggestion(MerchantSuggestRequest request) {

        // Show loading dialog
        ((BaseActivity) getActivity()).showLoading();

        // Submit request
        subscription = ApiClient.createApi(getActivity()).suggestMerchant(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MerchantSuggestResponse>() {
                    // Nothing happens on completion; all handling of a reply is in onNext.
                    @Override
                    public final void onCompleted() { }

                    // Session expiry is checked before the error field. The text fields are
                    // cleared only on success, so after an error the user's input stays for
                    // another try.
                    @Override
                    public void onNext(MerchantSuggestResponse response) {
                        // Dismiss loading dialog
                        ((BaseActivity) getActivity()).dismissLoading();

                        // Check session expired
                        if (response.isSessionExpired()) {
                            ((BaseActivity) getActivity()).sessionExpired();
                        } else if (response.getError() == null) {

                            // Clear text
                            suggestBusinessEditText.setText("");
                            suggestCityEditText.setText("");
                            suggestInfoEditText.setText("");

                            // Show success dialog
                            ((BaseActivity) getActivity()).showMessageDialog(response.getStatusMessage());
                        } else {
                            // Show error dialog
                            ((BaseActivity) getActivity()).showErrorMessageDialog(response.getError().getVisible());
                        }
                    }

                    // The throwable is logged as Gson JSON, then loading is dismissed and a
                    // generic error message is shown.
                    @Override
                    public final void onError(Throwable e) {
                        // Log
                        Log.e("merchantSuggestRequest", new Gson().toJson(e));

                        // Show error dialog
                        ((BaseActivity) getActivity()).dismissLoading();
                        ((BaseActivity) getActivity())
                                .showErrorMessageDialog(R.string.default_error);
                    }
                });
    }

    private void setStyledHint(EditText editText, int hintText) {

        String hint = getString(hintText);
        SpannableString spannableString = new SpannableString(hint);

        // indexOf gives -1 when the hint has no dash, and setSpan would then throw, so every hint
        // string passed here must contain "-". A 20-character hint with its dash at index 5 gets
        // both spans over 5 to 20.
        int indexOfSuggestion = hint.indexOf("-");
        // EXCLUSIVE_INCLUSIVE lets the span grow over text added at its end, while text added
        // before the dash stays unstyled.
        spannableString.setSpan(new RelativeSizeSpan(0.9f), indexOfSuggestion,
                hint.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Make italic from the dash on
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), indexOfSuggestion,
                hint.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        editText.setHint(spannableString);
    }
}
