/*
 * Tests the settings screen opened from the dashboard drawer, once as a parent and once as a kid.
 * Each test builds the dashboard for one account, opens settings, edits the form and taps save. It
 * then waits for the saved dialog before reading the result back from the cached user, the header
 * and the server.
 */
package io.iproject.koha.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.LoginRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

public class SettingsTest extends DashboardTestCase {

    /**
     * Opens the drawer and taps its settings row, then idles so the fragment transaction runs
     * before the lookup. Whatever fragment sits in the content container is cast to
     * SettingsMainFragment, so any other fragment there fails with a ClassCastException.
     */
    private static SettingsMainFragment openSettings(MainDashboardActivity main) {
        openDrawer(main);
        view(main, R.id.settingsButton).performClick();
        idle();
        return (SettingsMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * The cast fails if the id names a view that is not an EditText.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void parentChangesNameEmailShowNameAndPassword() {
        MainDashboardActivity main = dashboard(PARENT);
        View form = openSettings(main).getView();
        assertEquals(PARENT, ((EditText) form.findViewById(R.id.emailEditText)).getText().toString());
        // The avatar hint is hidden for a parent; kidPicksAnAvatar expects it visible for a kid.
        assertEquals(View.GONE, form.findViewById(R.id.settings_avatar_hint).getVisibility());
        SwitchCompat showName = form.findViewById(R.id.showNameSwitch);
        assertTrue(showName.isChecked());

        // A repeat that differs is refused before anything is sent.
        type(form, R.id.passwordEditText, "newpass1");
        type(form, R.id.repeatPasswordEditText, "newpass2");
        form.findViewById(R.id.saveButton).performClick();
        waitForText(main, "The passwords do not match.");

        // With the repeat now matching, this one save sends the password together with the name,
        // e-mail and show-name changes.
        type(form, R.id.repeatPasswordEditText, "newpass1");
        type(form, R.id.firstNameEditText, "Pam");
        type(form, R.id.emailEditText, "pam@example.com");
        showName.setChecked(false);
        form.findViewById(R.id.saveButton).performClick();
        dialogWith("Your settings have been saved.");
        // The header joins the new first name with the unchanged last name, and it is polled
        // because it updates after the save.
        waitUntil("header", () -> contains(view(main, R.id.nameTextView), "Pam Parker"));
        // A successful save empties the password field.
        assertEquals("", ((EditText) form.findViewById(R.id.passwordEditText)).getText().toString());
        assertFalse(CurrentUser.getInstance(app).getUser().getShow());
        // Logging in with the new e-mail and new password and getting no error proves both changes
        // reached the server.
        assertNull(ApiClient.createApi(app).userLogin(new LoginRequest("pam@example.com", "newpass1")).toBlocking().first().getError());
    }

    @Test
    public void kidPicksAnAvatar() {
        MainDashboardActivity main = dashboard(KID);
        SettingsMainFragment settings = openSettings(main);
        View form = settings.getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.settings_avatar_hint).getVisibility());
        form.findViewById(R.id.settings_avatar_image_view).performClick();
        // The picker is a child fragment of the settings fragment, so it is looked up in the child
        // manager; idle() then lets its dialog exist before getDialog() is called.
        waitUntil("avatars", () -> settings.getChildFragmentManager().findFragmentByTag("KidSelectAvatarDialog") != null);
        idle();
        View avatars = ((DialogFragment) settings.getChildFragmentManager().findFragmentByTag("KidSelectAvatarDialog")).getDialog()
                .getWindow().getDecorView();
        ((ViewPager) avatars.findViewById(R.id.avatar_view_pager)).setCurrentItem(2);
        // The assertion below expects pager index 2 to be saved as avatar 3.png.
        avatars.findViewById(R.id.ok_button).performClick();
        idle();
        form.findViewById(R.id.saveButton).performClick();
        dialogWith("Your settings have been saved.");
        waitUntil("new avatar", () -> CurrentUser.getInstance(app).getUser().getAvatar().endsWith("/media/avatars/3.png"));
    }
}
