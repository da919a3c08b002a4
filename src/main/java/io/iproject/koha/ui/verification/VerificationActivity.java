/*
 * Screen where the user types a verification code. The submit button sends the code through
 * VerificationPresenter. Once verification succeeds, the same button becomes a done button that
 * closes the screen with RESULT_OK. On success the response is saved as the user, the LOGIN
 * preference is set to true and CurrentUser is initialised before the success layout is revealed.
 */
package io.iproject.koha.ui.verification;

import android.content.Intent;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.verification.VerificationResponse;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.utils.AppPreferences;

public class VerificationActivity extends BaseActivity<VerificationPresenter>
        implements VerificationView {

    /**
     * VerificationActivity_ViewBinding assigns these fields from the same package, which is why
     * they are not private.
     */
    LinearLayout content;
    Toolbar toolbar;
    EditText codeEditText;
    TextView submitButton;
    RelativeLayout layout_success;

    @Override
    public int getLayout() {
        return R.layout.activity_verification;
    }

    @Override
    public void initPresenter() {
        setPresenter(new VerificationPresenter(ApiClient.createApi(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        setActivityTitle(R.string.title_verification);
        showBackButton();
    }

    public void submitCode() {
        // The success layout's visibility records whether verification already succeeded. If the
        // layout is shown, the button acts as done. Otherwise the trimmed code goes to the
        // presenter, so " 123 " is sent as "123" and blank input becomes the empty string that the
        // presenter rejects.
        if (layout_success.getVisibility() == View.VISIBLE) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            getPresenter().verifyCode(codeEditText.getText().toString().trim());
        }
    }

    @Override
    public void showVerificationSuccess(VerificationResponse response) {
        dismissLoading();
        AppPreferences.getInstance(VerificationActivity.this).saveUser(response);
        AppPreferences.getInstance(this).putBoolean(PreferenceKey.LOGIN, true);
        CurrentUser.initInstance(response);
        // beginDelayedTransition must come before the visibility change so that the change is
        // animated.
        TransitionManager.beginDelayedTransition(content);
        layout_success.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.text_done);
    }

    @Override
    public void showErrorDialog(String message) {
        showErrorMessageDialog(message);
    }

    @Override
    public void showEmptyCodeMessage() {
        showSnackBarMessage(R.string.verification_empty_message);
    }
}
