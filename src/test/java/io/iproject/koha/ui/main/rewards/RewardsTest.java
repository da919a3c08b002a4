/*
 * Tests the rewards section of a parent's dashboard against the stub server. The list dims rewards
 * that cost more than the balance and opens affordable ones, and the school card leads to
 * donating. Tapping the Rewards tab again offers a category filter, and scrolling to the end loads
 * a second page from a seed enlarged with extra rewards. The map centres on the user and opens a
 * reward from a marker's info window. The used tab lists rewards redeemed or used beforehand
 * through the API, with the time left on each.
 */
package io.iproject.koha.ui.main.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.iproject.koha.R;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRequest;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRespose;
import io.iproject.koha.data.model.rewardsuser.use.UseRewardRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.rewarddetails.RewardDetailsActivity;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.KohaServer;

@Config(qualifiers = "w411dp-h891dp")
public class RewardsTest extends DashboardTestCase {
    @Test
    public void listShowsTheRewardsTheUserCanAffordAndOpensOne() {
        MainDashboardActivity main = dashboard(PARENT);
        RecyclerView list = openRewards(main);
        // 600 points is more than the parent's 450: the card is dimmed and a tap does nothing.
        clickText(list, "Book voucher");
        // No activity starts for the unaffordable card.
        assertNull(shadowOf(app).getNextStartedActivity());
        clickText(list, "Free croissant");
        Intent details = nextStarted();
        assertEquals(RewardDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Free croissant", ((Reward) details.getSerializableExtra("reward")).getName());
        // The school card (first) recycled for a reward shows the reward's points again.
        assertEquals(View.VISIBLE, rebind(list, 0, 1).itemView.findViewById(R.id.double_point_text).getVisibility());
        // The school card leads to the donate dialog.
        clickText(list, "Lakeside Primary School");
        // The donate dialog is found by its fragment tag once the click has added it.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("DonateDialog"));
    }

    @Test
    public void retappingTheRewardsTabFiltersByCategory() {
        MainDashboardActivity main = dashboard(PARENT);
        RecyclerView list = openRewards(main);
        TabLayout tabs = view(main, R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        clickText(dialogWith("Books").getWindow().getDecorView(), "Books");
        waitUntil("the filtered list", () -> list.getAdapter().getItemCount() == 2);
        assertNotNull(findInList(list, "Book voucher"));
        assertEquals("Rewards by Books", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // A seed with 24 parent rewards: a full first page of 20, then 4 more.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(KohaServer.DEFAULT_SEED)), "UTF-8")).getAsJsonObject();
        for (int i = 1; i <= 20; i++) {
            JsonObject reward = seed.getAsJsonArray("rewards").get(0).deepCopy().getAsJsonObject();
            reward.addProperty("id", 100 + i);
            reward.addProperty("name", "Extra treat " + i);
            seed.getAsJsonArray("rewards").add(reward);
        }
        // The enlarged seed is written to a temporary file and served by a second stub server.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes("UTF-8"));
        KohaServer bigger = KohaServer.start(0, file.toString());
        try {
            // The app is pointed at the second server through the koha.api.url property before the
            // dashboard starts.
            System.setProperty("koha.api.url", bigger.apiUrl());
            MainDashboardActivity main = dashboard(PARENT);
            RecyclerView list = openRewards(main);
            // 21 items are the full first page of 20 rewards plus the school card.
            assertEquals(21, list.getAdapter().getItemCount());
            // Scrolling to the last item, position 20, asks for the next page: 4 more rewards make
            // 25 items.
            list.scrollToPosition(20);
            waitUntil("the second page", () -> list.getAdapter().getItemCount() == 25);
            assertNotNull(findInList(list, "Extra treat 20"));
        } finally {
            // The second server is stopped even when an assertion fails.
            bigger.stop();
        }
    }

    @Test
    public void mapShowsTheRewardsAroundTheUserAndOpensOne() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainDashboardActivity main = dashboard(PARENT);
        openRewards(main);
        // The toggle button replaces the list with the map view.
        view(main, R.id.btn_main_toggle).performClick();
        idle();
        MapView mapView = view(main, R.id.map);
        // The map arrives through a callback, so it is stored in a one-element array that the
        // lambda can write to.
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(m -> map[0] = m);
        idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.01);
        here.setLongitude(7.01);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated once the map is ready, so the camera moves onto it: zoom 14,
        // centred on that latitude.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        idle();
        assertEquals(45.01, map[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(14f, map[0].getCameraPosition().zoom, 0f);
        // The bakery's marker sits on the user's location; its info window opens the reward.
        waitUntil("the bakery's marker", () -> {
            // The marker's coordinate is projected to pixels and tapped 5 pixels higher, on its
            // pin, until the info window shows the reward.
            Point p = map[0].getProjection().toScreenLocation(new LatLng(45.01, 7.01));
            tap(mapView, p.x, p.y - 5);
            return contains(mapView, "Free croissant");
        });
        assertTrue(contains(mapView, "POINTS"));
        clickText(mapView, "Free croissant");
        assertEquals("Free croissant", ((Reward) nextStarted().getSerializableExtra("reward")).getName());
        // The toggle brings the list back.
        view(main, R.id.toggleFloatingActionButton).performClick();
        idle();
        assertNotNull(findInList(rewardsList(main), "Free croissant"));
    }

    @Test
    public void usedTabShowsRedeemedRewardsWithTheirTimeLeft() {
        // State is set up through the API before the UI starts: reward 1 is redeemed, and reward 6
        // is redeemed and then used with the stamp from its own redemption.
        signIn(PARENT, PASSWORD);
        ApiInterface api = ApiClient.createApi(app);
        api.redeemReward(new RedeemRewardRequest(1)).toBlocking().first();
        RedeemRewardRespose puzzle = api.redeemReward(new RedeemRewardRequest(6)).toBlocking().first();
        api.useReward(new UseRewardRequest(6, "", puzzle.getRewards().getStamp())).toBlocking().first();
        MainDashboardActivity main = start(MainDashboardActivity.class);
        openRewards(main);
        TabLayout tabs = view(main, R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        RecyclerView used = ((SuperRecyclerView) view(main, R.id.rewards_recycler_view)).getRecyclerView();
        // Two items: the redeemed croissant and the used puzzle.
        waitUntil("the used rewards", () -> used.getAdapter() != null && used.getAdapter().getItemCount() == 2);
        // The croissant was redeemed just now: about 24 hours are left. The puzzle was used.
        assertNotNull(findInList(used, "23:5"));
        assertNotNull(findInList(used, "USED"));
        clickText(used, "Free croissant");
        Intent intent = nextStarted();
        assertEquals("Free croissant", ((Reward) intent.getSerializableExtra("reward")).getName());
        // The intent captured from the list is started for real. The details screen then shows a
        // redeemed but unused reward: the button reads Use, with 23 full hours left.
        RewardDetailsActivity details = start(RewardDetailsActivity.class, intent);
        assertEquals("Use", ((TextView) view(details, R.id.redeemButton)).getText().toString());
        assertEquals("23", ((TextView) view(details, R.id.textHoursLeft)).getText().toString());
    }

    /**
     * Opens the rewards section from the drawer and waits for its list; drops the activities
     * started so far (the dashboard's permission request).
     */
    public static RecyclerView openRewards(MainDashboardActivity main) {
        ViewGroup drawer = view(main, R.id.navigationRecyclerView);
        // The drawer's rows are laid out only after it loads, so the test waits for them before
        // looking for Rewards.
        waitUntil("the drawer rows", () -> drawer.getChildCount() > 0);
        clickText(drawer, "Rewards");
        RecyclerView list = rewardsList(main);
        shadowOf(main.getApplication()).clearNextStartedActivities();
        return list;
    }

    /** The rewards list, once it shows the server's rewards. */
    private static RecyclerView rewardsList(MainDashboardActivity main) {
        RecyclerView list = ((SuperRecyclerView) view(main, R.id.rewards_RecyclerView)).getRecyclerView();
        // The adapter can be missing at first, so it is checked for null before its items are
        // counted.
        waitUntil("the rewards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return list;
    }
}
