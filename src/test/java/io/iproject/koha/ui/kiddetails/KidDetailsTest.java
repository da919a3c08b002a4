/*
 * Follows a kid's week as a parent sees it. The dashboard's kid list opens KidDetailsActivity,
 * whose view pager holds this week and next week. Edits are checked by reading those pages' views,
 * and a ticked day is also confirmed through the API. Kid 2 is the one shown as Kim Parker in both
 * tests.
 */
package io.iproject.koha.ui.kiddetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.utils.TabPagerAdapter;

/** A kid's week as a parent sees it: the two weeks, ticking a day, adding, editing, removing. */
@Config(qualifiers = "h1200dp")
public class KidDetailsTest extends KohaTestCase {

    @Test
    public void parentOpensAKidsWeekFromMyKidsTicksADayAndSeesTheCompletionOnReturn() {
        signIn(PARENT, PASSWORD);
        ActivityController<MainDashboardActivity> main = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        MainDashboardActivity dashboard = main.get();
        waitForText(dashboard, "Invite your kids");
        clickText(dashboard.getWindow().getDecorView(), "Invite your kids");
        waitForText(dashboard, "Kim Parker");
        // 21% is Kim's completion before any day is ticked; the same row shows 29% after the
        // Thursday tick below.
        assertTrue(contains(row(dashboard.getWindow().getDecorView(), "Kim Parker"), "21%"));
        row(dashboard.getWindow().getDecorView(), "Kim Parker").performClick();
        Intent intent = nextStarted();
        assertEquals(KidDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The dashboard is paused and stopped as it would be behind the new screen, so it can be
        // restarted later to show the reload.
        main.pause().stop();

        ActivityController<KidDetailsActivity> controller = Robolectric.buildActivity(KidDetailsActivity.class, intent).setup();
        KidDetailsActivity details = controller.get();
        waitForText(details, "Read for 20 minutes");
        assertTrue(contains(view(details, R.id.toolbar), "Kim Parker"));
        // Before the tab is switched, next week's page lacks this week's activity.
        assertFalse(contains(week(details, 1), "Make the bed"));
        clickText(view(details, R.id.tabLayout), "Next week");
        waitUntil("next week's activity", () -> contains(week(details, 1), "Feed the cat"));

        // Ticks Thursday on this row; the API check reads this week's first activity, so this row
        // is expected to be that first one.
        row(week(details, 0), "Make the bed").findViewById(R.id.Thursday_image_check).performClick();
        waitUntil("the day saved", () -> ApiClient.createApi(app).getActivities(2).toBlocking().first()
                .getActivities().getThisWeek().get(0).getDays().getThursday() == 1);
        // The details screen is destroyed and the dashboard restarted and resumed as on back
        // navigation, and the completion rises from 21% to 29%.
        controller.pause().stop().destroy();
        main.restart().resume();
        waitUntil("the new completion", () -> contains(row(dashboard.getWindow().getDecorView(), "Kim Parker"), "29%"));
    }

    @Test
    public void parentAddsEditsAndRemovesActivities() {
        signIn(PARENT, PASSWORD);
        Intent intent = new Intent(app, KidDetailsActivity.class).putExtra("kid", 2).putExtra("name", "Kim Parker");
        KidDetailsActivity details = start(KidDetailsActivity.class, intent);
        waitForText(details, "Read for 20 minutes");

        // Adding while next week is selected puts the activity in next week only.
        clickText(view(details, R.id.tabLayout), "Next week");
        assertTrue(clickText(view(details, R.id.toolbar), "Add activity"));
        submitActivity(details, "Walk the dog");
        waitUntil("the added activity", () -> contains(week(details, 1), "Walk the dog"));
        assertFalse(contains(week(details, 0), "Walk the dog"));

        // The edit button reopens the same tagged dialog as adding does, so submitActivity serves
        // both cases.
        row(week(details, 0), "Make the bed").findViewById(R.id.image_edit).performClick();
        idle();
        submitActivity(details, "Tidy the room");
        waitUntil("the renamed activity", () -> contains(week(details, 0), "Tidy the room") && !contains(week(details, 0), "Make the bed"));

        // Removing asks for confirmation first, and the renamed row must survive the removal.
        row(week(details, 0), "Read for 20 minutes").findViewById(R.id.image_remove).performClick();
        AlertDialog confirm = (AlertDialog) dialogWith("Remove this activity?");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the removed activity gone", () -> !contains(week(details, 0), "Read for 20 minutes") && contains(week(details, 0), "Tidy the room"));
    }

    /**
     * Idles first so that the dialog fragment shown by the click is committed before it is looked
     * up by its tag.
     */
    private static void submitActivity(KidDetailsActivity details, String title) {
        idle();
        Dialog dialog = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("AddActivityDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.activityEditText)).setText(title);
        dialog.findViewById(R.id.done_button).performClick();
    }

    /** The page of the given tab: 0 this week, 1 next week. */
    private static View week(KidDetailsActivity details, int tab) {
        return ((TabPagerAdapter) ((ViewPager) view(details, R.id.viewPager)).getAdapter()).getItem(tab).getView();
    }
}
