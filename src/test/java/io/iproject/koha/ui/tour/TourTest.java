/*
 * Runs the first-run tour and the help tour that the dashboard's help button opens. The first test
 * moves TourActivity's pager with Skip, the location permission page and the push opt-in page. It
 * checks the button label and page index at each step, and the stored push choice, and ends with
 * the dashboard started and the tour finishing. The second opens PagerTourActivity from the
 * dashboard and checks its two tabs and the nested pager of steps inside the second tab. page
 * returns the view of a pager's current fragment, so lookups stay inside the page that is shown.
 */
package io.iproject.koha.ui.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.utils.AppPreferences;

public class TourTest extends KohaTestCase {
    @Test
    public void firstRunTourAsksForLocationAndPushThenOpensTheDashboard() {
        TourActivity tour = start(TourActivity.class);
        // Runs main-looper tasks posted up to 500 ms ahead before the pager and button are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The activity's own pager and button (each page's layout has views with the same ids).
        ViewPager pager = tour.mPager;
        TextView button = tour.skipButton;
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals("Skip", button.getText().toString());

        // Skip goes to the first page that asks for something: the location permission.
        button.performClick();
        idle();
        // Skip jumps to index 5, the location page, and the button changes to Next.
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Next", button.getText().toString());
        // The allow button is looked up inside the current page's view, so the visible page's
        // button is the one pressed.
        page(pager).findViewById(R.id.allow_button).performClick();
        idle();
        // Robolectric records the permission request but gives no answer, so the test grants the
        // permission and calls onRequestPermissionsResult itself with the recorded request code.
        PermissionsRequest asked = shadowOf(tour).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tour.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // Granting moves the pager on to index 6 and the button reads Done.
        assertEquals(6, pager.getCurrentItem());
        assertEquals("Done", button.getText().toString());

        // The push opt-in: "no" is stored and keeps the page, "yes" is stored and ends the tour.
        page(pager).findViewById(R.id.allow_button).performClick();
        ((AlertDialog) dialogWith("Notifications")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The read defaults to true, so false shows the "no" answer was written, not merely that
        // the key is missing.
        assertFalse(AppPreferences.getInstance(app).getBoolean(PreferenceKey.RECEIVE_PUSH_NOTIFICATIONS, true));
        // After "no" the pager stays on index 6, and the opt-in can be tried again.
        assertEquals(6, pager.getCurrentItem());
        page(pager).findViewById(R.id.allow_button).performClick();
        ((AlertDialog) dialogWith("Notifications")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Here the default is false, so true shows that "yes" was stored.
        assertTrue(AppPreferences.getInstance(app).getBoolean(PreferenceKey.RECEIVE_PUSH_NOTIFICATIONS, false));
        Intent next = nextStarted();
        assertEquals(MainDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tour.isFinishing());
    }

    @Test
    public void helpButtonOpensTheHelpTour() {
        signIn("parent2@example.com", PASSWORD);
        MainDashboardActivity dashboard = start(MainDashboardActivity.class);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        view(dashboard, R.id.helpButton).performClick();
        Intent next = nextStarted();
        assertEquals(PagerTourActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric does not launch started activities, so the help screen is started from the
        // recorded intent.
        PagerTourActivity help = start(PagerTourActivity.class, next);
        TabLayout tabs = help.tabLayout;
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
        assertEquals("Transactions", tabs.getTabAt(1).getText().toString());
        ViewPager tabPager = help.viewPager;
        // The first tab's page shows the first tour item's title.
        assertTrue(contains(page(tabPager), help.getString(R.string.tour_item_title_1)));
        // Selecting the second tab moves the outer pager to index 1.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, tabPager.getCurrentItem());
        assertTrue(contains(page(tabPager), help.getString(R.string.welcome)));
        // Each step's page shows its title as the title and its message below it.
        ViewPager steps = page(tabPager).findViewById(R.id.pager);
        // Moves to step index 1, whose title and message are checked below.
        steps.setCurrentItem(1);
        idle();
        assertEquals(help.getString(R.string.message_title_1), ((TextView) page(steps).findViewById(R.id.title_tour_text)).getText().toString());
        assertEquals(help.getString(R.string.message_1), ((TextView) page(steps).findViewById(R.id.description_tour_text)).getText().toString());
    }

    /** The view of the pager's current page. */
    private static View page(ViewPager pager) {
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already created for a
        // position when there is one, so this gives the view on screen rather than a new fragment.
        return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem())).getView();
    }
}
