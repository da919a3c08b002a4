/*
 * Tests sign-up from start to end. A full registration ends on the verification screen with a code
 * issued on the server. The form checks mandatory fields, terms and matching passwords, and the
 * server refuses an e-mail already taken. A social sign-up's action prefills the form. Whether a
 * registration reached the server is read from its last verification code for the e-mail.
 */
package io.iproject.koha.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.login.Action;
import io.iproject.koha.ui.login.LoginActivity;
import io.iproject.koha.ui.verification.VerificationActivity;

public class RegisterTest extends KohaTestCase {
    /**
     * A new e-mail; PARENT's e-mail, which the server already has, is used below to get the
     * duplicate refusal.
     */
    private static final String EMAIL = "ann@example.com";

    @Test
    public void aNewParentIsRegisteredAndAskedForTheCode() {
        LoginActivity login = signUp(EMAIL, "Ann", "Lee", R.id.registerButton);
        // A code issued for the e-mail shows the registration reached the server.
        assertNotNull(server.lastVerificationCode(EMAIL));
        IntentForResult verification = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(VerificationActivity.class.getName(), verification.intent.getComponent().getClassName());
    }

    @Test
    public void theFormChecksItsFieldsAndTheServerItsRules() {
        RegisterActivity register = start(RegisterActivity.class);
        // An empty submit puts the mandatory text into the hint of each of the five fields.
        click(register, R.id.registerButton);
        String mandatory = register.getString(R.string.error_mandatory_hint);
        for (int id : new int[]{R.id.emailEditText, R.id.nameEditText, R.id.surnameEditText,
                R.id.passwordEditText, R.id.confirmPasswordEditText}) {
            assertEquals(mandatory, String.valueOf(((EditText) view(register, id)).getHint()));
        }

        fillRegisterForm(register, EMAIL, "Ann", "Lee", PASSWORD, PASSWORD);
        // The count is taken first, so the check below sees exactly one new toast from this click.
        int toasts = ShadowToast.shownToastCount();
        // The terms box is still unchecked, so the kid button shows the terms toast and sends
        // nothing.
        click(register, R.id.registerKidButton);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(register.getString(R.string.register_terms), ShadowToast.getTextOfLatestToast());
        // Once filled, the surname field shows its label hint again instead of the mandatory text.
        assertEquals("Last name", String.valueOf(((EditText) view(register, R.id.surnameEditText)).getHint()));
        assertNull(server.lastVerificationCode(EMAIL));

        ((CompoundButton) view(register, R.id.termsCheckbox)).setChecked(true);
        fillRegisterForm(register, EMAIL, "Ann", "Lee", PASSWORD, "other1");
        click(register, R.id.registerButton);
        waitForText(register, "The passwords do not match.");
        // The mismatch is caught in the form, so no code is issued.
        assertNull(server.lastVerificationCode(EMAIL));

        // PARENT's e-mail already exists, so this attempt reaches the server and is refused there.
        fillRegisterForm(register, PARENT, "Ann", "Lee", PASSWORD, PASSWORD);
        click(register, R.id.registerButton);
        dialogWith("An account with this e-mail already exists.");
        assertFalse(register.isFinishing());
        // No result is set, so the caller gets nothing back from the refused attempt.
        assertTrue(shadowOf(register).getResultIntent() == null);
    }

    /** A social sign-up's names fill the form: the first name and the last name each in its field. */
    @Test
    public void theServersNamesFillTheForm() {
        // The action is read by Gson from JSON with snake_case keys, the same shape the server
        // sends.
        Action action = new Gson().fromJson("{\"action\": \"register\", \"email\": \"" + EMAIL
                + "\", \"first_name\": \"Ann\", \"last_name\": \"Lee\"}", Action.class);
        RegisterActivity register = start(RegisterActivity.class, new Intent(app, RegisterActivity.class).putExtra("action", action));
        assertEquals("Ann", ((EditText) view(register, R.id.nameEditText)).getText().toString());
        assertEquals("Lee", ((EditText) view(register, R.id.surnameEditText)).getText().toString());
    }

    /** Clicks, then lets the click debouncer of the bound views reset. */
    private static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }
}
