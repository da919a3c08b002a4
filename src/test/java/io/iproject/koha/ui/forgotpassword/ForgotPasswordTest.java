/*
 * Drives the forgot-password screen from the login link to the server's mailed reply, and checks
 * that an empty address gets the server's own error.
 */
package io.iproject.koha.ui.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.ui.login.LoginActivity;

public class ForgotPasswordTest extends KohaTestCase {
    @Test
    public void theServerMailsANewPassword() {
        LoginActivity login = start(LoginActivity.class);
        view(login, R.id.forgotPasswordTextView).performClick();
        Intent next = nextStarted();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, next);
        ((EditText) view(forgot, R.id.emailEditText)).setText(" " + PARENT + " ");
        // The address was typed with padding, and the dialog below names it without the spaces.
        view(forgot, R.id.submitButton).performClick();
        dialogWith("We sent a new password to " + PARENT + ".").dismiss();
        assertTrue(server.lastMail(PARENT).startsWith("Your new password"));
        // The sent note replaces the form, and the button now closes the screen.
        assertEquals(View.GONE, view(forgot, R.id.relative1Layout).getVisibility());
        view(forgot, R.id.submitButton).performClick();
        idle();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void anEmptyEmailShowsTheServersMessage() {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        // Nothing is typed, so the server's validation message is what appears, and no mail goes
        // out.
        view(forgot, R.id.submitButton).performClick();
        dialogWith("Please enter a valid e-mail address.");
        assertNull(server.lastMail(PARENT));
    }
}
