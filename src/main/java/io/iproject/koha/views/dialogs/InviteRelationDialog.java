/*
 * Lets the user send an invitation to an e-mail address and reports the server's answer.
 * onCreateDialog reads the user's role once into isKid, which picks the title and, in sendInvite,
 * which of two API calls is made. onClick checks the field and starts the request. The request
 * runs on an IO thread with its results delivered on the main thread, and its Subscription is kept
 * so that onDetach can cancel it.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.relations.invite.InviteRequest;
import io.iproject.koha.data.model.relations.invite.InviteResponse;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.data.network.ApiInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Invites a relative by e-mail: a kid invites a parent, any other role invites a kid. After a
 * successful invitation "success" is posted on the EventBus. KidsMainFragment listens only while
 * it is stopped, so it does not reload for an invitation sent over it; the invitation is one the
 * invited person answers, and the lists show only the ones waiting for the user's own answer.
 */
public class InviteRelationDialog extends BaseDialogFragment implements View.OnClickListener {

    TextView titleTextView;

    EditText emailEditText;

    Button inviteButton;

    /**
     * Null until the first send, then replaced by each send.
     */
    private Subscription subscription;

    private boolean isKid;

    public static InviteRelationDialog newInstance() {
        InviteRelationDialog dialog = new InviteRelationDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_relation;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cancelling matters because onNext and onError cast getActivity(), which has no activity
        // to return once the dialog is detached.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // An exact, case-sensitive match on "kid"; any other role, such as "parent", counts as not
        // a kid.
        isKid = CurrentUser.getInstance(getActivity()).getUser().getRole().equals("kid");
        titleTextView.setText(isKid ? R.string.invite_parent_title : R.string.invite_kid_title);

        inviteButton.setOnClickListener(this);

        return buildDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inviteButton:
                String email = emailEditText.getText().toString().trim();

                // Trimmed first, so spaces alone count as empty; nothing else about the address is
                // checked here.
                if (email.isEmpty()) {
                    emailEditText.setHint(R.string.required_hint);
                    emailEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colorErrorText));
                } else {
                    emailEditText.setHint(R.string.invite_email_hint);
                    emailEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colorHintText));
                    sendInvite(new InviteRequest(email));
                }
                break;
        }
    }

    private void sendInvite(InviteRequest request) {
        ((BaseActivity) getActivity()).showLoading();

        ApiInterface api = ApiClient.createApi(getActivity());
        // A kid's request goes to parentInvite, everyone else's to kidInvite.
        Observable<InviteResponse> invite = isKid ? api.parentInvite(request) : api.kidInvite(request);

        // The loading indicator shown above is hidden in both onNext and onError, while
        // onCompleted does nothing.
        subscription = invite
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InviteResponse>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public void onNext(InviteResponse response) {
                        ((BaseActivity) getActivity()).dismissLoading();

                        // Session expiry is checked before the error field, so an expired session
                        // never shows the error dialog.
                        if (response.isSessionExpired()) {
                            ((BaseActivity) getActivity()).sessionExpired();
                        } else if (response.getError() == null) {
                            // The field is cleared but the dialog stays open, so another address
                            // can be entered.
                            emailEditText.setText("");
                            ((BaseActivity) getActivity()).showMessageDialog(response.getStatusMessage());
                            EventBus.getDefault().post("success");
                        } else {
                            ((BaseActivity) getActivity()).showErrorMessageDialog(response.getError().getVisible());
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // The Throwable is logged as Gson's JSON of its fields; the user sees only
                        // the default error text.
                        Log.e("inviteRequest", new Gson().toJson(e));
                        ((BaseActivity) getActivity()).dismissLoading();
                        ((BaseActivity) getActivity()).showErrorMessageDialog(R.string.default_error);
                    }
                });
    }
}
