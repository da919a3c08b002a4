package io.iproject.koha.ui.schooldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.ui.main.MainDashboardActivity;

// A phone-sized screen: on Robolectric's default 470dp one the lists get no room to lay out rows.
@Config(qualifiers = "w360dp-h800dp")
public class SchoolDetailsTest extends KohaTestCase {
    private static final String LAKESIDE = "Lakeside Primary School";

    /**
     * The school's marker and camera on the map; its open and completed campaigns (the same two on
     * coming back to the tab), its donors and its contact in the three tabs.
     */
    @Test
    public void detailsShowTheSchoolOnTheMapAndInItsTabs() {
        signIn(PARENT, PASSWORD);
        SchoolDetailsActivity details = open(1, LAKESIDE);
        waitFor(details, "New library books");
        RecyclerView campaigns = view(details, R.id.schoolFundRaisingRecyclerView);
        assertEquals(2, campaigns.getAdapter().getItemCount());
        // The completed campaign shows its star and no support button, its text at its own size; a
        // row recycled from it for the open campaign gets the button back and loses the star.
        waitFor(details, "Playground shade");
        View completed = rebind(campaigns, 0, 1).itemView;
        assertEquals(View.GONE, completed.findViewById(R.id.layout_support).getVisibility());
        assertEquals(View.VISIBLE, completed.findViewById(R.id.image_star).getVisibility());
        assertEquals(details.getResources().getDimension(R.dimen.default_text_secondary_size),
                ((TextView) completed.findViewById(R.id.percentageTextView)).getTextSize(), 0f);
        View open = rebind(campaigns, 1, 0).itemView;
        assertEquals(View.VISIBLE, open.findViewById(R.id.layout_support).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.image_star).getVisibility());
        assertEquals(ContextCompat.getColor(details, R.color.colorAmountText), ((TextView) open.findViewById(R.id.amountRaisedTextView)).getCurrentTextColor());

        MapView mapView = view(details, R.id.mapView);
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(m -> map[0] = m);
        waitUntil("the map", () -> map[0] != null);
        LatLng school = new LatLng(45.015, 7.015);
        CameraPosition camera = map[0].getCameraPosition();
        assertEquals(school.latitude, camera.target.latitude, 1e-9);
        assertEquals(school.longitude, camera.target.longitude, 1e-9);
        assertEquals(15f, camera.zoom, 0f);
        Point pin = map[0].getProjection().toScreenLocation(school);
        tap(mapView, pin.x, pin.y - 2);
        assertTrue(contains(mapView, LAKESIDE));

        TabLayout tabs = view(details, R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitFor(details, "Paula P");
        waitFor(details, "Raised $5.00");
        waitFor(details, "Raised $1.50");

        tabs.getTabAt(2).select();
        waitFor(details, "20 School Road, Lakeside, 1010");
        waitFor(details, "+1 555 0201");
        tabs.getTabAt(0).select();
        waitFor(details, "New library books");
        assertEquals(2, ((RecyclerView) view(details, R.id.schoolFundRaisingRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * A parent without a school opens one from the schools list and supports a campaign: the
     * dashboard, in the background, reloads the profile; back on it the drawer is open to use and
     * the dashboard shows the school.
     */
    @Test
    public void supportingASchoolMakesItTheUsersSchool() {
        signIn("parent2@example.com", PASSWORD);
        ActivityController<MainDashboardActivity> mainScreen = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        MainDashboardActivity main = mainScreen.get();
        DrawerLayout drawer = view(main, R.id.drawerLayout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        waitFor(main, LAKESIDE);
        RecyclerView schools = ((SuperRecyclerView) view(main, R.id.schools_recycler_view)).getRecyclerView();
        schools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_school).performClick();

        mainScreen.pause();
        ActivityController<SchoolDetailsActivity> detailsScreen = Robolectric.buildActivity(SchoolDetailsActivity.class, nextStarted()).setup();
        stop(mainScreen);
        SchoolDetailsActivity details = detailsScreen.get();
        waitFor(details, "New library books");
        RecyclerView campaigns = view(details, R.id.schoolFundRaisingRecyclerView);
        campaigns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_support).performClick();
        waitUntil("the profile reloaded with the school", () -> {
            User user = CurrentUser.getInstance(app).getUser();
            return user.getSelectedSchool() != null && LAKESIDE.equals(user.getSelectedSchool().getName());
        });
        assertEquals(1, (int) CurrentUser.getInstance(app).getUser().getSelectedSchool().getCampaign().getId());
        waitFor(details, "Supporting");

        details.onBackPressed();
        detailsScreen.pause();
        mainScreen.restart().start().resume();
        detailsScreen.stop().destroy();
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        ViewGroup menu = view(main, R.id.navigationRecyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (contains(menu.getChildAt(i), "Dashboard")) menu.getChildAt(i).performClick();
        }
        waitFor(main, "New library books");
    }

    /** A goal needs a campaign; the server thanks for a new one and refuses the same one again. */
    @Test
    public void suggestAFundraisingGoal() {
        signIn(PARENT, PASSWORD);
        SchoolDetailsActivity details = open(1, LAKESIDE);
        waitFor(details, "New library books");
        view(details, R.id.suggestFundraisingGoalTextView).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText campaign = form.findViewById(R.id.campaignEditText);
        EditText goal = form.findViewById(R.id.fundraisingGoalEditText);
        goal.setText("400");
        form.findViewById(R.id.submitButton).performClick();
        idle();
        assertEquals(details.getString(R.string.exclamation), campaign.getHint().toString());
        assertSame(form, ShadowDialog.getLatestDialog());

        campaign.setText("Science kits");
        form.findViewById(R.id.submitButton).performClick();
        dialogWith("Thank you! We passed your suggestion on to " + LAKESIDE + ".").dismiss();
        assertEquals("", campaign.getText().toString());

        campaign.setText("science kits");
        goal.setText("250");
        form.findViewById(R.id.submitButton).performClick();
        dialogWith("This goal has already been suggested to " + LAKESIDE + ".");
        assertEquals("science kits", campaign.getText().toString());
    }

    private SchoolDetailsActivity open(int id, String name) {
        return start(SchoolDetailsActivity.class,
                new Intent(app, SchoolDetailsActivity.class).putExtra("id", id).putExtra("name", name));
    }

    /**
     * Stops the activity as the platform does: its window stops too and lays out nothing until
     * restarted (Robolectric's stop() keeps the window running).
     */
    private static void stop(ActivityController<?> screen) {
        screen.stop();
        WindowManagerGlobal.getInstance().setStoppedState(screen.get().getActivityToken(), true);
    }
}
