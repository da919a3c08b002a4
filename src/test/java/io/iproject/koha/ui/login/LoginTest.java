package io.iproject.koha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.utils.AppPreferences;

public class LoginTest extends KohaTestCase {
    @Test
    public void rightPasswordOpensTheDashboardAndKeepsTheLogin() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) view(login, R.id.emailEditText)).setText(PARENT);
        ((EditText) view(login, R.id.passwordEditText)).setText(PASSWORD);
        view(login, R.id.loginButton).performClick();
        assertEquals(MainDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(PARENT, CurrentUser.getInstance(login).getUser().getEmail());
        assertTrue(AppPreferences.getInstance(login).getBoolean(PreferenceKey.LOGIN, false));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) view(login, R.id.emailEditText)).setText(PARENT);
        ((EditText) view(login, R.id.passwordEditText)).setText("wrong");
        view(login, R.id.loginButton).performClick();
        dialogWith("Wrong e-mail or password.");
    }
}
