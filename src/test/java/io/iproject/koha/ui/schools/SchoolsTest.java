/*
 * Drives the dashboard's schools list against the stub server: a name search that narrows the list
 * and opens a school, the suggest-a-school form's checks and server replies, and paging past the
 * first 40 results. Each test builds its dashboard with dashboard(...) from the base class, signed
 * in as a parent who has no school, so the schools list is the first thing shown. The list is
 * filled asynchronously, so rows reads the adapter count and the tests poll it with waitUntil
 * rather than reading it once. The paging test starts a second server from an enlarged seed and
 * points the app at it through the koha.api.url system property before the dashboard is built.
 */
package io.iproject.koha.ui.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import io.iproject.koha.R;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.schooldetails.SchoolDetailsActivity;
import stubserver.KohaServer;

// A phone-sized screen: on Robolectric's default 470dp one the lists get no room to lay out rows.
@Config(qualifiers = "w360dp-h800dp")
public class SchoolsTest extends DashboardTestCase {

    /** A parent without a school lands on the schools; a search by name narrows them, a row opens the school. */
    @Test
    public void findASchoolByName() {
        // The parent has no school, so the dashboard opens on the schools list.
        MainDashboardActivity main = dashboard("parent2@example.com");
        // Waiting for a known name first makes sure the adapter has been filled before its rows
        // are counted; the unfiltered list has three.
        waitFor(main, "Hillview School");
        assertEquals(3, rows(main));

        ((EditText) view(main, R.id.search_edittext)).setText("hill");
        // Each edit of the search box starts a new query, and the filtered rows arrive later, so
        // the count is polled. "hill" still finds Hillview School, so the match ignores case.
        waitUntil("one school", () -> rows(main) == 1);
        waitFor(main, "Hillview School");
        // The list is wrapped in a SuperRecyclerView, so the inner RecyclerView is needed to reach
        // the first row's views.
        TextView campaigns = ((SuperRecyclerView) view(main, R.id.schools_recycler_view)).getRecyclerView()
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.number_textview);
        // The Hillview row's number field reads 1.
        assertEquals("1", campaigns.getText().toString());

        ((EditText) view(main, R.id.search_edittext)).setText("nowhere");
        // A search with no match leaves an empty adapter, so rows returns 0 here and not -1.
        waitUntil("no school", () -> rows(main) == 0);

        ((EditText) view(main, R.id.search_edittext)).setText("Lake");
        // "Lake" leaves Lakeside Primary School as the first row, which the next tap opens.
        waitFor(main, "Lakeside Primary School");
        ((SuperRecyclerView) view(main, R.id.schools_recycler_view)).getRecyclerView()
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_school).performClick();
        // nextStarted takes the intent the row click recorded, so its target and extras can be
        // checked.
        Intent details = nextStarted();
        assertEquals(SchoolDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Lakeside is opened with id 1; the id and name extras are what the school details screen
        // is started with.
        assertEquals(1, details.getIntExtra("id", 0));
        assertEquals("Lakeside Primary School", details.getStringExtra("name"));
    }

    /** The school and the city are required; the server's refusal keeps the form, its thanks clear it. */
    @Test
    public void suggestASchool() {
        MainDashboardActivity main = dashboard("parent2@example.com");
        // idle lets the form dialog open before ShadowDialog is asked for the latest one.
        view(main, R.id.suggest_school_textview).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText school = form.findViewById(R.id.schoolNameEditText);
        EditText city = form.findViewById(R.id.cityNameEditText);
        EditText goal = form.findViewById(R.id.fundraisingGoalEditText);
        // Submitting the empty form marks each required field with the exclamation hint and leaves
        // the same dialog showing.
        form.findViewById(R.id.submitButton).performClick();
        idle();
        assertEquals(main.getString(R.string.exclamation), school.getHint().toString());
        assertEquals(main.getString(R.string.exclamation), city.getHint().toString());
        assertSame(form, ShadowDialog.getLatestDialog());

        school.setText("Oakwood Primary");
        city.setText("Oakwood");
        // A goal that is not a number brings up a message dialog, and the school name stays typed
        // in so only the goal needs changing.
        goal.setText("lots");
        form.findViewById(R.id.submitButton).performClick();
        dialogWith("Please enter a valid fundraising goal.").dismiss();
        assertEquals("Oakwood Primary", school.getText().toString());

        // With a numeric goal the server's thanks clear both the school and the goal fields.
        goal.setText("300");
        form.findViewById(R.id.submitButton).performClick();
        dialogWith("Thank you! We will contact Oakwood Primary.");
        assertEquals("", school.getText().toString());
        assertEquals("", goal.getText().toString());
    }

    /** More than a page of schools: scrolling to the end of the first 40 asks for the rest of the same search. */
    @Test
    public void loadMoreAsksForTheNextPage() throws Exception {
        // Reads the default seed and adds 45 schools in the Elm area, ids 101 to 145 with no
        // campaigns. Padding the number to two digits keeps "Elm School 45" last when sorted by
        // name, and gives the "elm" search more than one 40-row page.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(KohaServer.DEFAULT_SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 1; i <= 45; i++) {
            JsonObject school = new JsonObject();
            school.addProperty("id", 100 + i);
            school.addProperty("name", String.format("Elm School %02d", i));
            school.addProperty("area", "Elm");
            school.add("campaigns", new JsonArray());
            seed.getAsJsonArray("schools").add(school);
        }
        // The enlarged seed goes to a temporary file that the separate server is started from.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        KohaServer many = KohaServer.start(0, file.toString());
        try {
            // Set before the dashboard is built, so its requests go to the server with the extra
            // schools.
            System.setProperty("koha.api.url", many.apiUrl());
            MainDashboardActivity main = dashboard("parent2@example.com");
            ((EditText) view(main, R.id.search_edittext)).setText("elm");
            // The first page stops at 40 rows of the 45 matches.
            waitUntil("a page of schools", () -> rows(main) == 40);
            // Supporting a school, as its details screen posts it, sorts it first; the next page is added once.
            EventBus.getDefault().post(Integer.valueOf(101));
            idle();
            RecyclerView list = ((SuperRecyclerView) view(main, R.id.schools_recycler_view)).getRecyclerView();
            // Scrolling to the last row of the first page makes the list ask for more with the
            // same "elm" search.
            list.scrollToPosition(39);
            waitFor("the rest", () -> rows(main) == 45);
            // Reaching the end a second time: after a short wait the count must still be 45, so
            // the last five are added only once.
            list.scrollToPosition(44);
            waitFor(main, "Elm School 45");
            later(100);
            assertEquals(45, rows(main));
        } finally {
            // In finally, so a failed assertion still stops the extra server and removes the
            // temporary seed file.
            many.stop();
            Files.delete(file);
        }
    }

    /**
     * Item count of the schools list, or -1 while no adapter is set yet, so a wait for 0 rows
     * cannot pass on a list that has not loaded.
     */
    private static int rows(MainDashboardActivity main) {
        RecyclerView.Adapter<?> adapter = ((SuperRecyclerView) view(main, R.id.schools_recycler_view)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
