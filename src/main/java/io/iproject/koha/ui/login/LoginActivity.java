/*
 * Login screen that sends email/password or a social-network token to LoginPresenter and reacts to
 * its LoginView callbacks by opening registration, verification, the tour or the main dashboard.
 * Social sign-in takes two steps: a performXxxLogin method records the network name in
 * socialRequest and starts SocialLoginHelper, which later calls onTokenReceived with a token that
 * is added to the same request and sent. Registration and verification run as activities for
 * result, and onActivityResult chains them: a successful sign-up opens verification, and a
 * successful verification opens the tour.
 */
package io.iproject.koha.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.securepreferences.SecurePreferences;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.Action;
import io.iproject.koha.data.model.login.LoginRequest;
import io.iproject.koha.data.model.login.LoginSocialRequest;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.forgotpassword.ForgotPasswordActivity;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.register.RegisterActivity;
import io.iproject.koha.ui.tour.TourActivity;
import io.iproject.koha.ui.verification.VerificationActivity;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.SocialLoginHelper;

public class LoginActivity extends BaseActivity<LoginPresenter> implements
        SocialLoginHelper.LoginCallback, LoginView {

    private static final int REQUEST_CODE_SIGNUP = 172;
    private static final int REQUEST_CODE_VERIFICATION = 250;

    EditText emailEditText;
    EditText passwordEditText;
    TextView dontHaveAnAccountTextView;

    private SocialLoginHelper socialLoginHelper;
    /**
     * Shared between a performXxxLogin call, which sets the network name, and onTokenReceived,
     * which adds the token; the same object is reused for every attempt, so the name from the
     * latest button press is the one sent.
     */
    private LoginSocialRequest socialRequest = new LoginSocialRequest();

    public LoginActivity() {
        socialLoginHelper = new SocialLoginHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on passwordEditText already being set by LoginActivity_ViewBinding; this flag
        // combination masks the typed characters.
        passwordEditText.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's Go action submits; returning false for any other action leaves
            // it to default handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                hideKeyboard();
                performLogin();
                return true;
            }
            return false;
        });
    }

    @Override public int getLayout() {
        return R.layout.activity_login;
    }

    public void forgotPassword() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override public void initPresenter() {
        setPresenter(new LoginPresenter(ApiClient.createApi(this), new SecurePreferences(this)));
    }

    public void performFacebookLogin() {
        socialRequest.setSocial("facebook");
        socialLoginHelper.signInWithFacebook(this);
    }

    public void performGooglePlusLogin() {
        socialRequest.setSocial("google");
        socialLoginHelper.signInWithGoogle(this);
    }

    public void performLogin() {
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();

        getPresenter().login(new LoginRequest(email, password));
    }

    public void performSignUp() {
        startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_CODE_SIGNUP);
    }

    public void performTwitterLogin() {
        socialRequest.setSocial("twitter");
        socialLoginHelper.signInWithTwitter(this);
    }

    @Override public void onCancel() {

    }

    @Override public void onLoginFailed() {
        showErrorMessageDialog(R.string.common_loginFailed);
    }

    @Override public void openRegister(Action action) {
        Intent intent = new Intent(this, RegisterActivity.class);
        // The server-supplied Action travels to RegisterActivity under the "action" key, and using
        // REQUEST_CODE_SIGNUP means a successful registration continues to verification just like
        // a manual sign-up.
        intent.putExtra("action", action);
        startActivityForResult(intent, REQUEST_CODE_SIGNUP);
    }

    @Override public void onLoginSuccess(UserLoginResponse data) {
        // The user is saved and flagged as logged in before CurrentUser is set and the dashboard
        // opens; finish() removes this screen from the back stack so Back does not return to
        // login.
        AppPreferences.getInstance(this).saveUser(data);
        AppPreferences.getInstance(this).putBoolean(PreferenceKey.LOGIN, true);
        CurrentUser.initInstance(data);
        Intent mainActivity = new Intent(this, MainDashboardActivity.class);
        startActivity(mainActivity);
        finish();
    }

    @Override public void onTokenReceived(String token) {
        socialRequest.setToken(token);
        getPresenter().socialLogin(socialRequest);

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGNUP) {
            if (resultCode == RESULT_OK) {
                openVerification();
            }
        } else if (requestCode == REQUEST_CODE_VERIFICATION) {
            if (resultCode == RESULT_OK) {
                openTour();
            }
        } else {
            // Any request code other than the two above is handed to socialLoginHelper, so those
            // two must not equal a code the social sign-in flows use.
            socialLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override public void showError(String error) {
        showErrorMessageDialog(error);
    }

    @Override public void openVerification() {
        Intent intent = new Intent(this, VerificationActivity.class);
        startActivityForResult(intent, REQUEST_CODE_VERIFICATION);
    }

    //launching tour activity

    private void openTour() {
        Intent intent = new Intent(this, TourActivity.class);
        startActivity(intent);
        finish();
    }
}
