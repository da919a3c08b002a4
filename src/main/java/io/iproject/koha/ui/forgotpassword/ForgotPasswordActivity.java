/*
 * Collects an email, asks the presenter to send a password reset, then swaps the form panel for a
 * confirmation panel. One button serves both stages. While the form panel relative1Layout is
 * visible, a tap submits the email. After showMessage hides that panel, the same tap closes the
 * activity. Errors leave the form in place, so the user can edit the email and try again.
 */
package io.iproject.koha.ui.forgotpassword;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.network.ApiClient;

public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordPresenter> implements ForgotPasswordView {

    Toolbar toolbar;
    EditText emailEditText;
    RelativeLayout relative2Layout;
    RelativeLayout relative1Layout;
    TextView submitButton;

    /**
     * Runs on each click of submitButton. It picks submit or finish from whichever panel is
     * visible now.
     */
    public void performResetPassword() {
        if (relative1Layout.getVisibility() == View.VISIBLE) {
            getPresenter().requestPasswordReset(emailEditText.getText().toString().trim());
        } else {
            finish();
        }

    }

    @Override
    public int getLayout() {
        return 2131427357;
    }

    @Override
    public void initPresenter() {
        setPresenter(new ForgotPasswordPresenter(ApiClient.createApi(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        setActivityTitle(2131755177);
        showBackButton();

        // Starting state: form shown and confirmation hidden, so the first tap submits.
        relative1Layout.setVisibility(View.VISIBLE);
        relative2Layout.setVisibility(View.GONE);
    }

    @Override public void showMessage(String messageToShow) {
        // The sent layout replaces the form, so the next tap on submitButton closes the screen.
        relative1Layout.setVisibility(View.GONE);
        relative2Layout.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.text_done);
        showMessageDialog(messageToShow);
    }

    /**
     * Shows only a dialog and leaves both panels as they are, so the next tap submits again.
     */
    @Override public void showError(String errorToShow) {
        showErrorMessageDialog(errorToShow);
    }
}
