/*
 * Opens a kid's weekly mission section from the drawer and checks its two tabs. The map tab shows
 * the first mission map drawable. The list tab shows this week's activities, leaves one activity
 * out, and marks each day with a check, cross or empty image.
 */
package io.iproject.koha.ui.main.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.iproject.koha.R;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

/** A kid's weekly missions: the map tab and this week's activities with their days. */
@Config(qualifiers = "h1200dp")
public class MissionsTest extends DashboardTestCase {

    @Test
    public void kidSeesTheMapAndThisWeeksActivitiesWithTheirDays() {
        MainDashboardActivity dashboard = dashboard(KID);
        clickText(view(dashboard, R.id.navigationRecyclerView), "Weekly mission");
        // The map tab's view exists only after the section loads, so the test waits for it rather
        // than checking at once.
        waitUntil("the map tab", () -> dashboard.findViewById(R.id.image_map) != null);
        ImageView map = view(dashboard, R.id.image_map);
        assertTrue(map.isShown());
        // Robolectric's drawable shadow reports which resource a drawable was created from, which
        // identifies the map image.
        assertEquals(R.drawable.mission_map_1, shadowOf(map.getDrawable()).getCreatedFromResId());

        clickText(view(dashboard, R.id.tabLayout), "List");
        // The list tab fills after loading, so the test waits for an activity's text before
        // checking the rows.
        waitForText(dashboard, "Read for 20 minutes");
        View list = view(dashboard, R.id.missionsRecyclerView);
        assertTrue(list.isShown());
        assertFalse(contains(list, "Feed the cat"));
        View row = row(list, "Make the bed");
        assertEquals(R.drawable.mission_day_check, day(row, R.id.Monday_image_check));
        assertEquals(R.drawable.mission_day_cross, day(row, R.id.Wednesday_image_check));
        assertEquals(R.drawable.mission_day_empty, day(row, R.id.Thursday_image_check));
    }

    /**
     * Returns the resource id of the image shown for one day in a mission row, read through the
     * drawable shadow.
     */
    private static int day(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
