/*
 * Checks the dashboard for different accounts. It covers the drawer's header and rows for a parent
 * and a kid, the locked schools view for a parent without a school, the sign-up bonus, the popups
 * that receipts earn, and the two dialogs opened from the drawer. Dashboards come from the base
 * class's dashboard helper after a sign-in. Popups and dialogs are found by fragment tag and read
 * through their window views.
 */
package io.iproject.koha.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.model.register.RegisterRequest;
import io.iproject.koha.data.model.verification.VerificationRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.schools.SchoolsFragment;
import io.iproject.koha.utils.AppPreferences;

public class MainDashboardTest extends DashboardTestCase {

    /**
     * Reads only the rows currently laid out as children of the RecyclerView, so the expected
     * lists assume every row fits on screen.
     */
    private static List<String> drawerRows(MainDashboardActivity activity) {
        RecyclerView list = view(activity, R.id.navigationRecyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.item)).getText().toString());
        }
        return rows;
    }

    @Test
    public void parentSeesHeaderDrawerAndAnnouncementsAndTheAppRegistersItself() {
        // A push token stored before the dashboard opens is the one the test then expects the
        // server to have registered.
        AppPreferences.getInstance(app).putString(PreferenceKey.PUSH_TOKEN, "token-1");
        MainDashboardActivity main = dashboard(PARENT);
        openDrawer(main);
        View drawer = view(main, R.id.navigationRecyclerView);
        assertTrue(contains((View) drawer.getParent(), "Paula Parker"));
        assertTrue(contains((View) drawer.getParent(), "Level 3"));
        assertTrue(contains((View) drawer.getParent(), "450 points"));
        // The parent's rows include Add receipt, Invite a friend and Suggest a merchant; the kid's
        // list below has Weekly mission and My parents instead.
        assertEquals(Arrays.asList("Dashboard", "Merchants", "Add receipt", "Rewards", "Schools", "Invite a friend",
                "Suggest a merchant"), drawerRows(main));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) view(main, R.id.drawerLayout)).getDrawerLockMode(Gravity.START));

        waitUntil("categories stored", () -> AppPreferences.getInstance(app).getCategories() != null);
        // The dashboard stores the server's three categories in preferences.
        assertEquals(3, AppPreferences.getInstance(app).getCategories().size());
        waitUntil("push token registered", () -> server.pushTokens(PARENT).contains("token-1"));

        waitForText(main, "Welcome to the new season");
        clickText(main.getWindow().getDecorView(), "Welcome to the new season");
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // An announcement opens its link as an ACTION_VIEW intent.
        assertEquals("https://news.example/season", tab.getDataString());
    }

    @Test
    public void kidDrawerAndParentWithoutSchoolLockedInSchools() {
        MainDashboardActivity kid = dashboard(KID);
        openDrawer(kid);
        assertEquals(Arrays.asList("Dashboard", "Merchants", "Weekly mission", "Rewards", "Schools", "My parents"),
                drawerRows(kid));

        // parent2 has no school, so the dashboard opens on the schools section, with the drawer
        // locked shut and no navigation icon to open it.
        MainDashboardActivity parent2 = dashboard("parent2@example.com");
        waitUntil("schools section", () -> parent2.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SchoolsFragment);
        assertEquals("Schools", ((TextView) view(parent2, R.id.activity_title)).getText().toString());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) view(parent2, R.id.drawerLayout)).getDrawerLockMode(Gravity.START));
        assertNull(((Toolbar) view(parent2, R.id.toolbar)).getNavigationIcon());
    }

    @Test
    public void newUserGetsTheSignUpBonus() {
        ApiInterface api = ApiClient.createApi(app);
        api.userRegister(new RegisterRequest("new@example.com", "Nina", "New", "secret1", "secret1", "", "parent"))
                .toBlocking().first();
        // The verification code comes from the server's record for the new address, and verifying
        // answers with the first-login bonus action.
        UserLoginResponse verified = api.userVerificationCode(new VerificationRequest(server.lastVerificationCode("new@example.com")))
                .toBlocking().first();
        assertEquals("first_login_100_points", verified.getAction().getAction());
        // The verified answer is saved and made current, so the dashboard starts as that new user.
        AppPreferences.getInstance(app).saveUser(verified);
        CurrentUser.initInstance(verified);

        MainDashboardActivity main = start(MainDashboardActivity.class);
        // The first-login action makes the dashboard show the bonus dialog and set FIRST_LOGIN.
        assertTrue(contains(dialog(main, "BonusSignUpDialog"), "You earned bonus points for joining."));
        assertTrue(AppPreferences.getInstance(app).getBoolean(PreferenceKey.FIRST_LOGIN, false));
    }

    /** Receipts (through the receipt service) earn the popups; the dashboard shows them once it reloads the profile. */
    @Test
    public void receiptPopupsShowWhenTheProfileReloads() throws Exception {
        User kid = signIn(KID, PASSWORD).getUser();
        ActivityController<MainDashboardActivity> controller = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        MainDashboardActivity main = controller.get();
        idle();
        // Three receipts from the kid at the same merchant earn the bonus, level, badge and
        // promoter popups checked below.
        for (int i = 0; i < 3; i++) uploadReceipt(kid, "Sunrise Bakery", "5.00");

        // Another screen asks for a reload while the dashboard is in the background.
        controller.pause().stop();
        // Posting true on the default EventBus triggers the reload; the popup fragments are added
        // while the dashboard is still stopped, and they show once it resumes.
        EventBus.getDefault().post(true);
        waitUntil("popups", () -> main.getSupportFragmentManager().findFragmentByTag("PromoterDialog") != null);
        controller.restart().resume();
        View bonus = dialog(main, "BonusSignUpDialog");
        assertTrue(contains(bonus, "50"));
        assertTrue(contains(bonus, "You earned bonus points for your receipt."));
        View levelUp = dialog(main, "LevelUpDialog");
        assertTrue(contains(levelUp, "You reached level 2!"));
        clickText(levelUp, "Share");
        // Sharing opens a chooser, and the text sits in the intent it wraps.
        Intent levelShare = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("You reached level 2!", levelShare.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(contains(dialog(main, "BadgeEarnedDialog"), "Food fan"));
        dialog(main, "PromoterDialog");
        openDrawer(main);
        // After the reload the header shows the kid's new total of 700 points.
        assertTrue(contains((View) view(main, R.id.navigationRecyclerView).getParent(), "700 points"));

        // The popups come once: a later reload (settings saved) shows none again.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentByTag("LevelUpDialog")).commitNow();
        // onTriggered starts the reload directly; waiting until the user's level-up popup field is
        // cleared makes sure the reload landed before the check.
        main.onTriggered();
        waitUntil("profile reloaded", () -> CurrentUser.getInstance(app).getUser().getUserLevelUpPopup() == null);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LevelUpDialog"));
    }

    /** Opens the drawer's row on the parent's dashboard and returns the dialog it shows. */
    private View fromDrawer(String row) {
        MainDashboardActivity main = dashboard(PARENT);
        openDrawer(main);
        clickText(view(main, R.id.navigationRecyclerView), row);
        // Both drawer rows used here show their dialog under the MoreBadgesDialog tag.
        return dialog(main, "MoreBadgesDialog");
    }

    @Test
    public void referAFriendSharesTheCode() {
        View referral = fromDrawer("Invite a friend");
        assertTrue(contains(referral, "PAULA100"));
        clickText(referral, "Share");
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("PAULA100"));
        clickText(referral, "OK");
        idle();
        // OK dismisses the dialog, which detaches its view from the window.
        assertFalse(referral.isAttachedToWindow());
    }

    @Test
    public void suggestAMerchantChecksTheRequiredFieldsThenSends() {
        View form = fromDrawer("Suggest a merchant");
        EditText business = form.findViewById(R.id.edit_suggest_business);
        EditText city = form.findViewById(R.id.edit_suggest_city);
        city.setText("Lakeside");
        form.findViewById(R.id.submit_button).performClick();
        // With the business name empty, submitting puts the required-field hint on it and keeps
        // the city already typed.
        assertEquals("This field is required", business.getHint().toString());
        idle();
        assertEquals("Lakeside", city.getText().toString());

        business.setText("Corner Cafe");
        form.findViewById(R.id.submit_button).performClick();
        dialogWith("Thank you! We will get in touch with Corner Cafe.");
        // Once the form is sent, the thank-you dialog names the business and the business field is
        // cleared.
        assertEquals("", business.getText().toString());
    }
}
