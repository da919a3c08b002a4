/*
 * Checks that once the stub server has expired every session, opening the dashboard as a signed-in
 * parent starts the login screen as a new, cleared task. It also checks that the dashboard
 * finishes and that the session-expired message is shown as a toast.
 */
package io.iproject.koha.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.ui.login.LoginActivity;

public class SessionExpiryTest extends KohaTestCase {
    @Test
    public void anExpiredSessionSendsTheUserToTheLoginScreen() {
        signIn(PARENT, PASSWORD);
        // The session is expired after signing in, so the dashboard starts with stored credentials
        // that the server no longer accepts.
        server.expireSessions();
        MainDashboardActivity dashboard = start(MainDashboardActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with both flags checks only that NEW_TASK and CLEAR_TASK are both set, whatever
        // other flags the intent carries.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, next.getFlags() & clearTask);
        assertTrue(dashboard.isFinishing());
        assertEquals(dashboard.getString(R.string.session_expired_error), ShadowToast.getTextOfLatestToast());
    }
}
