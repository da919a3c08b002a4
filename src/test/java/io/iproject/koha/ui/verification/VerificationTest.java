package io.iproject.koha.ui.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.login.LoginActivity;
import io.iproject.koha.ui.register.RegisterActivity;
import io.iproject.koha.ui.tour.TourActivity;
import io.iproject.koha.utils.AppPreferences;

public class VerificationTest extends KohaTestCase {
    private static final String EMAIL = "tom@example.com";

    @Test
    public void aNewKidVerifiesTheCodeAndGoesOnToTheTour() {
        LoginActivity login = start(LoginActivity.class);
        view(login, R.id.dontHaveAnAccountTextView).performClick();
        IntentForResult signUp = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = start(RegisterActivity.class, signUp.intent);
        ((EditText) view(register, R.id.emailEditText)).setText(EMAIL);
        ((EditText) view(register, R.id.nameEditText)).setText("Tom");
        ((EditText) view(register, R.id.surnameEditText)).setText("Lee");
        ((EditText) view(register, R.id.passwordEditText)).setText(PASSWORD);
        ((EditText) view(register, R.id.confirmPasswordEditText)).setText(PASSWORD);
        ((CompoundButton) view(register, R.id.termsCheckbox)).setChecked(true);
        view(register, R.id.registerKidButton).performClick();
        waitUntil("the register screen to close", register::isFinishing);
        returnResult(register, login, signUp);

        IntentForResult verify = shadowOf(login).getNextStartedActivityForResult();
        VerificationActivity verification = start(VerificationActivity.class, verify.intent);
        EditText code = view(verification, R.id.et_code);
        code.setText("000000");
        view(verification, R.id.btn_submit).performClick();
        dialogWith("The verification code is not valid.").dismiss();

        code.setText(server.lastVerificationCode(EMAIL));
        view(verification, R.id.btn_submit).performClick();
        waitForText(verification, verification.getString(R.string.verification_success));
        assertEquals("kid", CurrentUser.getInstance(verification).getUser().getRole());
        assertTrue(AppPreferences.getInstance(verification).getBoolean(PreferenceKey.LOGIN, false));
        view(verification, R.id.btn_submit).performClick();
        assertTrue(verification.isFinishing());
        returnResult(verification, login, verify);

        assertEquals(TourActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    private static void returnResult(Activity from, Activity to, IntentForResult request) {
        ShadowActivity shadow = shadowOf(from);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(to).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }
}
