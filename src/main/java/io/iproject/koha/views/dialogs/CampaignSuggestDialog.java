/*
 * Collects a campaign suggestion for one school and posts it to the server. newInstance stores the
 * school id in the arguments. onCreateDialog wires the submit button and sets the hints. A click
 * builds a request, and only a non-null request is posted, on an io thread with the reply on the
 * main thread. The host must be a BaseActivity, since every outcome is cast to it. onDestroy
 * unsubscribes from a request still in flight.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import io.iproject.koha.data.model.schooldetails.SchoolSuggestCampaignRequest;
import io.iproject.koha.data.model.schooldetails.SchoolSuggestCampaignResponse;
import io.iproject.koha.data.network.ApiClient;

/**
 * Form for suggesting a fundraising campaign to a school. The campaign is required; organization
 * and fundraising goal may be empty. Results are shown through the host BaseActivity's dialogs.
 */
public class CampaignSuggestDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * onCreateDialog uses these fields right after super.onCreateDialog, so they must be set by
     * then.
     */
    EditText campaignEditText;
    EditText organizationEditText;
    EditText fundraisingGoalEditText;
    Button submitButton;

    /**
     * Holds the latest request only; onDestroy unsubscribes from it if it is still running.
     */
    private Subscription subscription;

    public static CampaignSuggestDialog newInstance(int schoolId) {
        CampaignSuggestDialog campaignSuggestDialog = new CampaignSuggestDialog();
        Bundle bundle = new Bundle();
        // buildRequest reads this key back, so the dialog needs these arguments and should be made
        // through newInstance.
        bundle.putInt("school_id", schoolId);
        campaignSuggestDialog.setArguments(bundle);
        return campaignSuggestDialog;
    }

    /**
     * Null when the campaign is empty; then no request is sent.
     */
    private SchoolSuggestCampaignRequest buildRequest() {
        String campaign = campaignEditText.getText().toString().trim();
        String organization = organizationEditText.getText().toString().trim();
        String fundraisingGoal = fundraisingGoalEditText.getText().toString().trim();

        // An empty campaign turns its hint into a light red exclamation and stops the submit.
        // Organization and goal go out as "" when empty.
        if (campaign.isEmpty()) {
            campaignEditText.setHint(R.string.exclamation);
            campaignEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.light_red));
            return null;
        }

        // Restores the normal hint and colour in case an earlier submit marked the field.
        SchoolSuggetDialog.setStyledHint(campaignEditText, R.string.campaigns_hint);
        campaignEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colorDivider));

        return new SchoolSuggestCampaignRequest(getArguments().getInt("school_id"), campaign, organization, fundraisingGoal);
    }

    private void submitSuggestion(SchoolSuggestCampaignRequest request) {
        ((BaseActivity) getActivity()).showLoading();

        // A fresh API client is made for each submission.
        subscription = ApiClient.createApi(getActivity())
                .suggestCampaign(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SchoolSuggestCampaignResponse>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // On failure the loading indicator is dismissed and a generic error
                        // message is shown. The fields keep their text.
                        Log.e("suggestCampaignResponse", new Gson().toJson(e));
                        ((BaseActivity) getActivity()).dismissLoading();
                        ((BaseActivity) getActivity()).showErrorMessageDialog(R.string.something_went_wrong_please_try_again_later);
                    }

                    @Override
                    public void onNext(SchoolSuggestCampaignResponse response) {
                        ((BaseActivity) getActivity()).dismissLoading();

                        // Session expiry is checked before the error field, so an expired session
                        // never shows the server's error text.
                        if (response.isSessionExpired())
                            ((BaseActivity) getActivity()).sessionExpired();
                        else if (response.getError() == null) {

                            // Cleared only on success, so a failed attempt keeps what was typed.
                            campaignEditText.setText("");
                            organizationEditText.setText("");
                            fundraisingGoalEditText.setText("");

                            ((BaseActivity) getActivity()).showMessageDialog(response.getStatusMessage());

                        } else
                            ((BaseActivity) getActivity()).showErrorMessageDialog(response.getError().getVisible());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_campaign_suggest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops the callbacks, which call getActivity and the fields, from running
        // after the dialog is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // The dialog itself listens, and onClick tells the button apart by its id.
        submitButton.setOnClickListener(this);

        SchoolSuggetDialog.setStyledHint(campaignEditText, R.string.campaigns_hint);
        SchoolSuggetDialog.setStyledHint(organizationEditText, R.string.organization_hint);
        SchoolSuggetDialog.setStyledHint(fundraisingGoalEditText, R.string.fundraising_goal_hint);

        return buildDialog();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled; clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.submitButton:
                SchoolSuggestCampaignRequest request = buildRequest();

                if (request != null)
                    submitSuggestion(request);

                break;
        }
    }
}
