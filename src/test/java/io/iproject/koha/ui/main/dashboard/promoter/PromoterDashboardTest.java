/*
 * Checks the promoter section. A parent sees the promoters leaderboard with names and point
 * totals, and the non-promoter panel is hidden. A kid sees no leaderboard, and its Learn more link
 * starts a VIEW intent for the promoters web page.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import io.iproject.koha.R;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

public class PromoterDashboardTest extends DashboardTestCase {

    @Test
    public void promoterSeesTheLeaderboard() {
        MainDashboardActivity main = dashboard(PARENT, 2);
        View board = view(main, R.id.promotersRecyclerView);
        // The leaderboard loads asynchronously, so the test waits for a name before checking the
        // points text in the same view.
        waitUntil("promoters", () -> contains(board, "Paula P"));
        assertTrue(contains(board, "100 pts"));
        assertEquals(View.GONE, view(main, R.id.layout_non_promoter).getVisibility());
    }

    @Test
    public void othersLearnMore() {
        MainDashboardActivity main = dashboard(KID, 2);
        assertEquals(View.GONE, view(main, R.id.promotersRecyclerView).getVisibility());
        // The link is looked up inside the non-promoter panel, which is the part a kid sees in
        // place of the leaderboard.
        clickText(view(main, R.id.layout_non_promoter), "Learn more");
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.app.example/promoters", tab.getDataString());
    }
}
