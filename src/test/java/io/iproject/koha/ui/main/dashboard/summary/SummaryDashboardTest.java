/*
 * Covers the summary section of the dashboard. A parent sees the greeting, points with level
 * progress, the school box and a fund-raising leaderboard. A kid sees the weekly mission, a
 * clearance level and a kids' leaderboard counted in coins. Donating through DonateDialog lowers
 * the balance in the drawer header and in the points section and raises the first leaderboard fund
 * on the server, while a donation above the balance is refused. The greeting is also checked
 * directly on SummaryPresenter, with its calendar replaced through reflection.
 */
package io.iproject.koha.ui.main.dashboard.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;

import io.iproject.koha.R;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

public class SummaryDashboardTest extends DashboardTestCase {

    @Test
    public void parentSeesPointsSchoolAndLeaderboard() {
        MainDashboardActivity main = dashboard(PARENT);
        // The root view covers the whole window, so a name can be found in it wherever the
        // leaderboard placed its row.
        View summary = view(main, R.id.points_section_view).getRootView();
        assertTrue(contains(view(main, R.id.greeting_msg), "Paula!"));
        assertTrue(contains(view(main, R.id.points_section_view), "450"));
        assertTrue(contains(view(main, R.id.points_section_view), "250 / 500 points to the next level"));
        assertTrue(contains(view(main, R.id.school_box_section_view), "Lakeside Primary School"));
        assertTrue(contains(view(main, R.id.school_box_section_view), "Needed for New library books"));
        // A parent gets no weekly mission box; the kid test checks the reverse, where the school
        // box is GONE.
        assertEquals(View.GONE, view(main, R.id.weekly_mission_section_view).getVisibility());
        // The leaderboard fills after its request returns, so the test waits for a row before
        // reading the rows' texts.
        waitForText(main, "Paula P");
        assertTrue(contains(view(main, R.id.leaderboard_recycler_view), "Raised $5.00"));
        assertTrue(contains(summary, "Kim P"));
        // Kim's row, with a picture, recycled for Paula's, without one, shows Paula's letter.
        View paula = rebind(view(main, R.id.leaderboard_recycler_view), 1, 0).itemView;
        assertEquals(View.VISIBLE, paula.findViewById(R.id.rlv_name_view).getVisibility());
        assertEquals(View.GONE, paula.findViewById(R.id.leader_avatar).getVisibility());
    }

    @Test
    public void kidSeesWeeklyMissionAndCoins() {
        MainDashboardActivity main = dashboard(KID);
        assertTrue(contains(view(main, R.id.weekly_mission_section_view), "300"));
        assertTrue(contains(view(main, R.id.points_section_view), "Clearance level 1"));
        assertTrue(contains(view(main, R.id.points_section_view), "300 / 500"));
        assertEquals(View.GONE, view(main, R.id.school_box_section_view).getVisibility());
        assertTrue(contains(view(main, R.id.dash_leaderboard_title), "Top kids"));
        // The kids' leaderboard shows amounts in coins and fills later than the rest of the
        // summary, hence the wait.
        waitForText(main, "1.5 coins");
    }

    @Test
    public void donatedPointsGoToTheCampaignAndTooManyAreRefused() {
        MainDashboardActivity main = dashboard(PARENT);
        view(main, R.id.donateBtn).performClick();
        View donate = dialog(main, "DonateDialog");
        // The dialog states the balance from before the donation: 450 points.
        assertTrue(contains(donate, "You have 450 points"));
        ((EditText) donate.findViewById(R.id.pointsEditText)).setText("100");
        donate.findViewById(R.id.donateButton).performClick();
        openDrawer(main);
        // 450 minus the 100 donated leaves 350. The drawer header is reached through the
        // navigation list's parent and is polled, because it updates only after the server
        // answers.
        waitUntil("header points", () -> contains((View) view(main, R.id.navigationRecyclerView).getParent(), "350 points"));
        assertTrue(contains(view(main, R.id.points_section_view), "350"));
        // Reads the leaderboard straight from the stub server with the app's own API client,
        // blocking, to confirm that the donation reached the campaign. The fund is compared in its
        // string form.
        assertEquals("6.0", ApiClient.createApi(app).getFundRaising().toBlocking().first().getLeaderboard().get(0).getFund());

        view(main, R.id.donateBtn).performClick();
        donate = dialog(main, "DonateDialog");
        ((EditText) donate.findViewById(R.id.pointsEditText)).setText("1000");
        donate.findViewById(R.id.donateButton).performClick();
        dialogWith("You have only 350 points to donate.");
    }

    /** The greeting follows the hour and bolds exactly the name, whatever text follows it. */
    @Test
    public void greetingByTimeOfDay() throws Exception {
        User user = signIn(PARENT, PASSWORD).getUser();
        // The presenter gets a null view because only buildGreeting is called, and that method
        // takes the user and context as arguments.
        SummaryPresenter presenter = new SummaryPresenter(null);
        // The private calendar field is swapped through reflection, so each greeting is built at a
        // chosen hour instead of the real time.
        Field clock = SummaryPresenter.class.getDeclaredField("calendar");
        clock.setAccessible(true);
        String[] expected = {"Good night, Paula! Sleep tight", "Good morning, Paula!", "Good afternoon, Paula!", "Good evening, Paula!"};
        // The hours 3, 9, 15 and 21 each fall in a different greeting period and are matched by
        // index to expected.
        int[] hours = {3, 9, 15, 21};
        for (int i = 0; i < hours.length; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hours[i]);
            clock.set(presenter, calendar);
            SpannableString greeting = presenter.buildGreeting(user, app);
            assertEquals(expected[i], greeting.toString());
            // Only the first StyleSpan is checked. It must be bold and cover exactly the name, so
            // text after the name, as in the night greeting, stays plain.
            StyleSpan bold = greeting.getSpans(0, greeting.length(), StyleSpan.class)[0];
            assertEquals(Typeface.BOLD, bold.getStyle());
            assertEquals("Paula", greeting.subSequence(greeting.getSpanStart(bold), greeting.getSpanEnd(bold)).toString());
        }
    }
}
