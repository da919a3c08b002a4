/*
 * Tests the reward screen. Redeeming spends points and moves the reward to the used list, and
 * using it marks it used. Too few points shows the server's message, kids get coins and the kid
 * theme, and an expired redemption shows when it happened. Each test reaches a reward through the
 * dashboard's rewards list and starts RewardDetailsActivity from the intent that tap produced. It
 * then checks the result on screen, in the cached user and on the server.
 */
package io.iproject.koha.ui.rewarddetails;

import static io.iproject.koha.ui.main.rewards.RewardsTest.openRewards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

/**
 * Every test here runs on a 411 by 891 dp screen.
 */
@Config(qualifiers = "w411dp-h891dp")
public class RewardDetailsTest extends DashboardTestCase {
    @Test
    public void redeemSpendsPointsAndMovesTheRewardToUsedThenUseMarksIt() {
        MainDashboardActivity main = dashboard(PARENT);
        RewardDetailsActivity details = openReward(main, "Free croissant");
        redeemAndWait(details);
        TextView button = view(details, R.id.redeemButton);
        assertEquals("350", points());
        // The server's profile and the cached user both hold 350 points after the croissant.
        assertEquals("350", CurrentUser.getInstance(app).getUser().getLevel().getCurrent_points());
        RecyclerView used = ((SuperRecyclerView) view(main, R.id.rewards_recycler_view)).getRecyclerView();
        // The dashboard's used list updates behind the details screen, so it is polled until it
        // holds the one redeemed reward.
        waitUntil("the reward in the used list", () -> used.getAdapter().getItemCount() == 1);
        assertNotNull(findInList(used, "23:5"));

        // The same button now offers to use the reward.
        button.performClick();
        idle();
        dialogWith("Use").findViewById(R.id.yesButton).performClick();
        waitUntil("the used state", () -> view(details, R.id.layout_used).getVisibility() == View.VISIBLE);
        // A used reward has no button left.
        assertEquals(View.GONE, button.getVisibility());
        // The server also counts exactly one used reward.
        assertEquals(1, ApiClient.createApi(app).getUserRewards().toBlocking().first().getRewards().getUsed().size());
        assertNotNull(findInList(used, "USED"));
    }

    @Test
    public void tooFewPointsShowsTheServersMessage() {
        MainDashboardActivity main = dashboard(PARENT);
        RewardDetailsActivity fruit = openReward(main, "Fruit box");
        redeemAndWait(fruit);
        // 50 points are left; the list still offers the 250-point puzzle.
        RewardDetailsActivity puzzle = openReward(main, "Puzzle discount");
        redeem(puzzle);
        dialogWith("You don't have enough points to redeem this reward.");
        // After the refusal the button still offers Redeem.
        assertEquals("Redeem", ((TextView) view(puzzle, R.id.redeemButton)).getText().toString());
        // The refused redeem took no points.
        assertEquals("50", points());
    }

    @Test
    public void kidsSeeCoinsAndTheKidThemeAndCanRedeem() {
        MainDashboardActivity main = dashboard(KID);
        assertNotNull(findInList(openRewards(main), "COINS"));
        RewardDetailsActivity details = openReward(main, "Cupcake treat");
        TypedValue primary = new TypedValue();
        // Reading colorPrimary from the activity's theme shows the kid theme was applied.
        details.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryKid), primary.data);
        assertEquals("Coins", ((TextView) view(details, R.id.textPoints)).getText().toString());
        redeemAndWait(details);
        assertEquals("220", points());
    }

    @Test
    public void anExpiredRewardShowsWhenItWasRedeemed() {
        signIn(PARENT, PASSWORD);
        // Redeems reward 1 straight through the API, then ages the redemption on the server so it
        // shows as expired when the list loads.
        ApiClient.createApi(app).redeemReward(new RedeemRewardRequest(1)).toBlocking().first();
        server.ageRedemptions(25);
        MainDashboardActivity main = start(MainDashboardActivity.class);
        openRewards(main);
        ((ViewGroup) ((TabLayout) view(main, R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView used = ((SuperRecyclerView) view(main, R.id.rewards_recycler_view)).getRecyclerView();
        // The adapter may not be set yet, so it is null-checked before the count.
        waitUntil("the expired reward", () -> used.getAdapter() != null && used.getAdapter().getItemCount() == 1);
        clickText(used, "Free croissant");
        RewardDetailsActivity details = start(RewardDetailsActivity.class, nextStarted());
        assertEquals("EXPIRED ON", ((TextView) view(details, R.id.textUsedOn)).getText().toString());
        String on = ((TextView) view(details, R.id.textTimeUsed)).getText().toString();
        // Expects year-month-day, a comma and a 12-hour time with AM or PM; the text is passed as
        // the failure message.
        assertTrue(on, on.matches("\\d{4}-\\d\\d-\\d\\d, \\d\\d:\\d\\d [AP]M"));
    }

    /**
     * Taps the named reward in the rewards list and starts the details screen from the intent that
     * tap produced.
     */
    private RewardDetailsActivity openReward(MainDashboardActivity main, String name) {
        clickText(openRewards(main), name);
        return start(RewardDetailsActivity.class, nextStarted());
    }

    private static void redeem(RewardDetailsActivity details) {
        view(details, R.id.redeemButton).performClick();
        // Idling lets the confirmation dialog show before it is looked up.
        idle();
        dialogWith("Redeem this reward for").findViewById(R.id.yesButton).performClick();
        idle();
    }

    /** Redeems the reward and waits for its button to offer using it. */
    private static void redeemAndWait(RewardDetailsActivity details) {
        redeem(details);
        // contentEquals compares the button's CharSequence text without turning it into a String
        // first.
        waitUntil("the redeemed state", () -> "Use".contentEquals(((TextView) view(details, R.id.redeemButton)).getText()));
    }

    /** The signed-in user's points as the server keeps them. */
    private String points() {
        return ApiClient.createApi(app).userProfile().toBlocking().first().getUser().getLevel().getCurrent_points();
    }
}
