/*
 * Exercises the badges section for a parent and for a kid. For a parent, a badge cell opens
 * BadgeDetailsDialog, whose Share button starts an intent carrying the earned-badge text. A
 * category tab shows an unearned badge's progress, and the help question opens MoreBadgesDialog
 * with the user's code. For a kid, both the share button and the help question are hidden.
 */
package io.iproject.koha.ui.main.dashboard.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

import io.iproject.koha.R;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

public class BadgesDashboardTest extends DashboardTestCase {

    @Test
    public void badgesFromTheUserWithDetailsAndMoreBadges() {
        MainDashboardActivity main = dashboard(PARENT, 1);
        SuperRecyclerView badges = view(main, R.id.badgesRecyclerView);
        RecyclerView grid = badges.getRecyclerView();
        // The grid fills asynchronously, so the test waits for its three cells before clicking the
        // first one.
        waitUntil("badges", () -> grid.getChildCount() == 3);

        // Ambassador 1: the parent invited parent2, who joined.
        grid.getChildAt(0).performClick();
        idle();
        View details = dialog(main, "BadgeDetailsDialog");
        assertTrue(contains(details, "Invite 1 friend who join."));
        clickText(details, "Share");
        // The started intent wraps the actual share intent in its EXTRA_INTENT extra, and the
        // badge text is read from that inner intent.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I earned the Ambassador 1 badge!", share.getStringExtra(Intent.EXTRA_TEXT));
        // The details dialog is removed synchronously, so the next lookup by the same tag finds
        // the dialog opened from the other tab and not this one.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentByTag("BadgeDetailsDialog")).commitNow();

        // The tab layout is not inside the badges list; it is found through the list's parent
        // view.
        TabLayout groups = ((View) badges.getParent()).findViewById(R.id.tabLayout);
        assertEquals("Category", groups.getTabAt(1).getText().toString());
        groups.getTabAt(2).select();
        idle();
        // Reviewer 1: not rated yet, so its progress shows.
        grid.getChildAt(0).performClick();
        idle();
        assertTrue(contains(dialog(main, "BadgeDetailsDialog"), "0/1"));

        // clickText targets the help text inside the question view; for a kid this view is GONE,
        // as the second test checks.
        clickText(view(main, R.id.questionTextView), "How do I earn badges?");
        assertTrue(contains(dialog(main, "MoreBadgesDialog"), "PAULA100"));
    }

    @Test
    public void kidsHaveNoReferralShare() {
        MainDashboardActivity main = dashboard(KID, 1);
        assertEquals(View.GONE, view(main, R.id.shareButton).getVisibility());
        assertEquals(View.GONE, view(main, R.id.questionTextView).getVisibility());
    }
}
