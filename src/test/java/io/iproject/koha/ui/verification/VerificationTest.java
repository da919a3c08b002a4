/*
 * Takes a newly signed-up kid through VerificationActivity from start to finish. A wrong code
 * brings up an error dialog, and then the code the test server last issued for the email is
 * accepted. The test then checks the stored role and login flag, passes the activity's result back
 * to LoginActivity, and expects the tour to start.
 */
package io.iproject.koha.ui.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.login.LoginActivity;
import io.iproject.koha.ui.tour.TourActivity;
import io.iproject.koha.utils.AppPreferences;

public class VerificationTest extends KohaTestCase {
    private static final String EMAIL = "tom@example.com";

    @Test
    public void aNewKidVerifiesTheCodeAndGoesOnToTheTour() {
        LoginActivity login = signUp(EMAIL, "Tom", "Lee", R.id.registerKidButton);

        // signUp leaves LoginActivity having started VerificationActivity for a result, and the
        // test keeps that request so it can deliver the result back at the end.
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
        // After success, pressing the same submit button again finishes the activity, as the next
        // assertion checks.
        view(verification, R.id.btn_submit).performClick();
        assertTrue(verification.isFinishing());
        returnResult(verification, login, verify);

        assertEquals(TourActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
