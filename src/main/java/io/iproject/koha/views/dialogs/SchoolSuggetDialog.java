/*
 * Collects a school suggestion from five text fields and posts it to the server. A tap on submit
 * goes to buildRequest, which checks that school and city are filled and marks any empty one. Only
 * a complete request reaches submitSuggestion, which shows the host's loading indicator and runs
 * the API call on the io scheduler. Results come back on the main thread: success clears the form
 * and shows the server's status message, while a server error, an expired session and a failed
 * call each get separate handling on the host BaseActivity. The subscription is kept so onDestroy
 * can cancel a pending call.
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
import io.iproject.koha.data.model.schools.SchoolSuggestRequest;
import io.iproject.koha.data.model.schools.SchoolSuggestResponse;
import io.iproject.koha.data.network.ApiClient;

public class SchoolSuggetDialog extends BaseDialogFragment implements View.OnClickListener {

    EditText schoolNameEditText;
    EditText cityNameEditText;
    EditText campaignEditText;
    EditText organizationEditText;
    EditText fundraisingGoalEditText;
    Button submitButton;

    /**
     * Null until the first submit. Each submit replaces it, so onDestroy cancels only the latest
     * call.
     */
    private Subscription subscription;

    public static SchoolSuggetDialog newInstance(){

        SchoolSuggetDialog schoolSuggetDialog = new SchoolSuggetDialog();

        Bundle bundle = new Bundle();

        schoolSuggetDialog.setArguments(bundle);

        return schoolSuggetDialog;
    }

    /**
     * Both validateField calls run before the null check, so if school and city are both empty,
     * both get the warning hint from one tap. The optional fields are only trimmed and may go out
     * as empty strings.
     */
    private SchoolSuggestRequest buildRequest(){

        String schoolName = validateField(schoolNameEditText, R.string.school);
        String cityName = validateField(cityNameEditText, R.string.city);
        String campaign = campaignEditText.getText().toString().trim();
        String organization = organizationEditText.getText().toString().trim();
        String fundraisingGoal = fundraisingGoalEditText.getText().toString().trim();

        if (schoolName == null || cityName == null) return null;

        return new SchoolSuggestRequest(schoolName, cityName, campaign, organization, fundraisingGoal);
    }

    /**
     * Works for any field. Whitespace-only input counts as empty. An
     * empty field gets a light-red exclamation hint; a filled one gets its normal hint back.
     */
    private String validateField(EditText editText, int hint) {
        // trim makes whitespace-only input count as empty, and the trimmed value is what goes into
        // the request.
        String name = editText.getText().toString().trim();

        if (name.isEmpty()){

            editText.setHint(R.string.exclamation);
            editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.light_red));
            return null;

        } else {

            // hint is a string resource id; it restores the field's normal label once the field
            // has content.
            editText.setHint(hint);
            editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colorDivider));
            return name;
        }
    }

    /**
     * The host activity must be a BaseActivity; each callback casts getActivity() again.
     */
    private void submitSuggestion(SchoolSuggestRequest request){
        ((BaseActivity) getActivity()).showLoading();

        // Kept so onDestroy can unsubscribe if the dialog goes away mid-request.
        subscription = ApiClient.createApi(getActivity())
                .suggestSchool(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SchoolSuggestResponse>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Gson serialises the throwable to JSON for the log before the error
                        // dialog is shown.
                        Log.e("schoolSuggestResponse", new Gson().toJson(e));
                        ((BaseActivity) getActivity()).dismissLoading();
                        ((BaseActivity) getActivity()).showErrorMessageDialog(R.string.something_went_wrong_please_try_again_later);
                    }

                    @Override
                    public void onNext(SchoolSuggestResponse schoolSuggestResponse) {
                        ((BaseActivity) getActivity()).dismissLoading();

                        // Session expiry is checked first, then a null error means success, and
                        // any other response shows the error's visible message.
                        if (schoolSuggestResponse.isSessionExpired())
                            ((BaseActivity) getActivity()).sessionExpired();
                        else if (schoolSuggestResponse.getError() == null) {

                            // Only a successful response clears the form; after an error the
                            // entered text stays for another try.
                            schoolNameEditText.setText("");
                            cityNameEditText.setText("");
                            campaignEditText.setText("");
                            organizationEditText.setText("");
                            fundraisingGoalEditText.setText("");

                            ((BaseActivity) getActivity()).showMessageDialog(schoolSuggestResponse.getStatusMessage());

                        } else
                            ((BaseActivity) getActivity()).showErrorMessageDialog(schoolSuggestResponse.getError().getVisible());
                    }
                });
    }

    /**
     * Shrinks the hint to 90% size and italicises it from the first '-' to the end. For a
     * 20-character hint with '-' at index 8, characters 8 to 19 are styled and 0 to 7 keep the
     * normal style. The hint must contain '-', because indexOf otherwise returns -1 and setSpan
     * throws IndexOutOfBoundsException.
     */
    static void setStyledHint(EditText editText, int hintText) {
        String txt = editText.getContext().getString(hintText);
        SpannableString styledHint = new SpannableString(txt);
        int start = txt.indexOf("-");
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.9f);
        styledHint.setSpan(relativeSizeSpan, start, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styledHint.setSpan(new StyleSpan(Typeface.ITALIC), start, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        editText.setHint(styledHint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_school_suggest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops onNext and onError from running against a destroyed dialog; the
        // check skips the call when nothing was submitted or the call already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        submitButton.setOnClickListener(this);

        // Only the three optional fields get the styled hint; the school and city hints are
        // changed by validateField instead.
        setStyledHint(campaignEditText, R.string.campaigns_hint);
        setStyledHint(organizationEditText, R.string.organization_hint);
        setStyledHint(fundraisingGoalEditText, R.string.fundraising_goal_hint);

        return buildDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                SchoolSuggestRequest request = buildRequest();

                // A null request means a required field was empty; validateField has already
                // marked it, so nothing is sent.
                if (request != null)
                    submitSuggestion(request);

                break;
        }
    }
}
