/*
 * Tests the dashboard's merchants section in its list and map forms, with Robolectric's location
 * shadows controlling where the user is. The list is checked for server order with double-points
 * merchants first, two-decimal mile distances, text search combined with a category filter, and
 * opening a merchant's details. The map is checked for the region it opens on, marker info
 * windows, category filtering and opening a merchant. Other tests cover switching back to the list
 * and the location-off dialog. The helpers walk the view tree for texts, count list items only
 * when loading is done, and tap screen points projected from coordinates.
 */
package io.iproject.koha.ui.main.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.iproject.koha.R;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.merchantdetails.main.MerchantDetailsActivity;

/** The merchants section of the dashboard: the list (search, category filter, location) and the map. */
// Tall enough for the list to lay out all five merchants' cards.
@Config(qualifiers = "w411dp-h1200dp")
public class MerchantsTest extends DashboardTestCase {
    /**
     * Three merchant positions near each other; the map test projects them to screen pixels and
     * taps there to find their markers.
     */
    private static final LatLng GROCER = new LatLng(45.02, 7.03), BOOKS = new LatLng(45.03, 7.02), BAKERY = new LatLng(45.01, 7.01);

    /**
     * Assigned before each test; each test uses its shadow to enable or disable providers and to
     * set or simulate fixes.
     */
    private LocationManager locations;

    /**
     * Runs before each test and grants fine location, so only disabled providers make the location
     * lookup fail, as in the location-off test.
     */
    @Before
    public void locationAllowed() {
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void listSearchesFiltersAndSortsByTheKnownLocation() {
        // Last known place next to the cinema: the server sorts by distance, the app puts double points first.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(45.1, 7.1));
        MainDashboardActivity dashboard = openMerchants();
        // shows() passes only once loading is over and every name is in this exact order, so a
        // wrong order keeps the wait going until it times out.
        waitFor("merchants nearest first", () -> shows(dashboard,
                "Sunrise Bakery", "Bright Sparks Toys", "Riverside Books", "Green Leaf Grocer", "Hilltop Cinema"));
        List<String> distances = texts(view(dashboard, R.id.recyler_view), R.id.text_distance);
        assertEquals(5, distances.size());
        // Each distance must be miles with exactly two decimals, for example 3.27mi.
        for (String distance : distances) assertTrue(distance, distance.matches("\\d+\\.\\d\\dmi"));

        EditText search = view(dashboard, R.id.merchantSearchEditText);
        search.setText("book");
        waitFor("the search result", () -> shows(dashboard, "Riverside Books"));
        // Clearing the search with no category chosen brings back all five merchants.
        search.setText("");
        waitFor("all merchants", () -> count(dashboard) == 5);

        pickCategory(dashboard, R.id.text_filterBy, "Fun");
        waitFor("the Fun merchants", () -> shows(dashboard, "Bright Sparks Toys", "Hilltop Cinema"));
        assertEquals("Filter by: Fun", ((TextView) view(dashboard, R.id.text_filterBy)).getText().toString());
        // A search that matches nothing inside the Fun category gives 0, not the -1 used while
        // loading, so an empty result is told apart from a pending one.
        search.setText("zzz");
        waitFor("an empty list", () -> count(dashboard) == 0);
        search.setText("");
        // Clearing the search keeps the Fun filter, so two merchants show, not five.
        waitFor("the Fun merchants again", () -> count(dashboard) == 2);
        pickCategory(dashboard, R.id.text_filterBy, "All");
        waitFor("all merchants again", () -> count(dashboard) == 5);

        clickText(view(dashboard, R.id.recyler_view), "Riverside Books");
        Intent details = nextStarted();
        assertEquals(MerchantDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The whole merchant travels to the details screen as the serializable extra "merchant".
        assertEquals("Riverside Books", ((Merchant) details.getSerializableExtra("merchant")).getName());
    }

    @Test
    public void mapShowsTheVisibleRegionFiltersAndOpensAMerchant() {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainDashboardActivity dashboard = openMerchants();
        // A fix from just now, there before the map is: the map opens on it.
        shadowOf(locations).simulateLocation(location(GROCER.latitude, GROCER.longitude));
        view(dashboard, R.id.fab).performClick();
        GoogleMap map = map(dashboard);
        MapView mapView = view(dashboard, R.id.mapView);
        // Zoom 14 around the grocer: the bookshop is in view, the bakery just west of it is not.
        waitFor("the grocer's marker", () -> "Green Leaf Grocer".equals(tap(mapView, map, GROCER)));
        // The markers may still be re-added from a later answer for the same region.
        waitFor("the bookshop's marker", () -> "Riverside Books".equals(tap(mapView, map, BOOKS)));
        // assertNotEquals, not assertNull, is used because a tap at the bakery's spot may still
        // open some other marker's window.
        assertNotEquals("Sunrise Bakery", tap(mapView, map, BAKERY));

        pickCategory(dashboard, R.id.filterByTextView, "Books");
        // Both taps are retried together: after the Books filter, the grocer's marker must be gone
        // while the bookshop's remains.
        waitFor("only the bookshop", () -> !"Green Leaf Grocer".equals(tap(mapView, map, GROCER)) && "Riverside Books".equals(tap(mapView, map, BOOKS)));
        assertEquals("Filter by: Books", ((TextView) view(dashboard, R.id.filterByTextView)).getText().toString());

        // Clicking the info window's title opens the merchant with the same extra as the list
        // does.
        clickText(mapView, "Riverside Books");
        Intent details = nextStarted();
        assertEquals(MerchantDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Riverside Books", ((Merchant) details.getSerializableExtra("merchant")).getName());
    }

    @Test
    public void switchingBetweenListAndMapLeavesTheNextSectionOnTop() {
        MainDashboardActivity dashboard = openMerchants();
        view(dashboard, R.id.fab).performClick();
        map(dashboard);
        view(dashboard, R.id.toggleFloatingActionButton).performClick();
        // The switch is done only when the list's search box is back and the map view has been
        // removed.
        waitFor("the list again", () -> dashboard.findViewById(R.id.merchantSearchEditText) != null && dashboard.findViewById(R.id.mapView) == null);

        clickText(view(dashboard, R.id.navigationRecyclerView), "Schools");
        // After a short pause, neither the list nor the map may remain over the Schools section,
        // whose title is now shown.
        later(100);
        assertNull(dashboard.findViewById(R.id.merchantSearchEditText));
        assertNull(dashboard.findViewById(R.id.mapView));
        assertEquals("Schools", ((TextView) view(dashboard, R.id.activity_title)).getText().toString());
    }

    @Test
    public void mapWithLocationOffOffersTheSettingsOrTheList() {
        // Both providers are off, so asking for the map cannot get a location and the error dialog
        // appears.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainDashboardActivity dashboard = openMerchants();
        view(dashboard, R.id.fab).performClick();
        String failed = "We could not get your location.";
        // Settings in the error dialog starts the system's location settings screen.
        clickText(dialogWith(failed).getWindow().getDecorView(), "Settings");
        Intent settings = nextStarted();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());

        // Back from the settings with location still off: asked again; "No, thanks" goes to the list.
        shadowOf(dashboard).receiveResult(settings, Activity.RESULT_CANCELED, null);
        clickText(dialogWith(failed).getWindow().getDecorView(), "No, thanks");
        // No, thanks drops the map and shows the full list of five.
        waitFor("the list", () -> dashboard.findViewById(R.id.mapView) == null && count(dashboard) == 5);
    }

    /**
     * Every merchants test starts from a parent's dashboard, with the section chosen in the
     * drawer.
     */
    private MainDashboardActivity openMerchants() {
        MainDashboardActivity dashboard = dashboard(PARENT);
        clickText(view(dashboard, R.id.navigationRecyclerView), "Merchants");
        return dashboard;
    }

    /**
     * getMapAsync is called only once the MapView exists and only until a map has arrived. The
     * callback writes into a one-element array, which the lambda may change, and waitFor polls
     * until it is filled.
     */
    private static GoogleMap map(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        waitFor("the map", () -> {
            MapView mapView = activity.findViewById(R.id.mapView);
            if (mapView != null && map[0] == null) mapView.getMapAsync(m -> map[0] = m);
            return map[0] != null;
        });
        return map[0];
    }

    /**
     * Builds a GPS fix stamped with the current wall time and elapsed realtime, so it counts as
     * recent, with an accuracy of 3 metres.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(3);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Taps just above the point (on a marker's pin there) and returns the title of the info window then shown, if any. */
    private static String tap(MapView mapView, GoogleMap map, LatLng point) {
        // The coordinate is projected to MapView pixels and tapped 4 pixels higher. It returns the
        // first visible title, or null when no info window is open.
        Point at = map.getProjection().toScreenLocation(point);
        tap(mapView, at.x, at.y - 4);
        List<String> titles = texts(mapView, R.id.textview_title);
        return titles.isEmpty() ? null : titles.get(0);
    }

    /**
     * The category dialog is found by the category's own text, then that same text is clicked in
     * the dialog's window.
     */
    private static void pickCategory(Activity activity, int filterId, String category) {
        view(activity, filterId).performClick();
        clickText(dialogWith(category).getWindow().getDecorView(), category);
    }

    /** Whether the list, done loading, shows these merchants in this order. */
    private static boolean shows(Activity activity, String... names) {
        SuperRecyclerView list = activity.findViewById(R.id.recyler_view);
        // Together with the count, a single name such as the bookshop passes only when it is the
        // list's one item, not one among five.
        return count(activity) == names.length && Arrays.asList(names).equals(texts(list.getRecyclerView(), R.id.text_name));
    }

    /** How many merchants the list shows, or -1 while it loads. */
    private static int count(Activity activity) {
        SuperRecyclerView list = activity.findViewById(R.id.recyler_view);
        // Each not-ready state returns -1: no list (the map is shown instead), a visible progress
        // view, or no adapter yet.
        if (list == null || list.getProgressView().getVisibility() == View.VISIBLE || list.getAdapter() == null) return -1;
        return list.getAdapter().getItemCount();
    }

    /**
     * Depth-first walk that skips invisible views with all their children and collects, in tree
     * order, the text of each view with this id. A matching view must be a TextView.
     */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view.getId() == id) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        return texts;
    }
}
