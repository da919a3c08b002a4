/*
 * Drives a parent's kids screen, reached by clicking the invite link on the summary. The list
 * shows a joined kid with progress and an invited kid waiting for approval. A recycled card must
 * restore the joined kid's detail and progress panels. Rejecting the invited kid removes its row,
 * and the toolbar's Add action opens InviteRelationDialog, where sending an address shows a
 * confirmation.
 */
package io.iproject.koha.ui.main.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.iproject.koha.R;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

/** A parent's kids, reached from the summary's invite link: the list, rejecting, inviting a kid. */
@Config(qualifiers = "h1200dp")
public class KidsTest extends DashboardTestCase {

    @Test
    public void inviteLinkOpensMyKidsWhereAParentRejectsAndInvitesAKid() {
        MainDashboardActivity dashboard = dashboard(PARENT);
        // The invite link appears only once the summary has loaded; clickText then searches the
        // whole window for it.
        waitForText(dashboard, "Invite your kids");
        clickText(dashboard.getWindow().getDecorView(), "Invite your kids");
        waitForText(dashboard, "Kai Lane");
        View list = view(dashboard, R.id.kidsRecyclerView);
        assertTrue(contains(row(list, "Kim Parker"), "21%"));
        assertTrue(contains(row(list, "Kai Lane"), "Waiting for approval"));
        // Kai's card recycled for Kim shows Kim's details and progress again.
        View kim = rebind(((SuperRecyclerView) list).getRecyclerView(), 1, 0).itemView;
        assertEquals(View.VISIBLE, kim.findViewById(R.id.layout_details).getVisibility());
        assertEquals(View.VISIBLE, kim.findViewById(R.id.layout_progress).getVisibility());
        assertEquals(View.GONE, kim.findViewById(R.id.layout_waiting).getVisibility());

        row(list, "Kai Lane").findViewById(R.id.buttonKidReject).performClick();
        // Both conditions are required, so a list that merely emptied or is still reloading does
        // not pass.
        waitUntil("only Kim left", () -> !contains(list, "Kai Lane") && contains(list, "Kim Parker"));

        assertTrue(clickText(view(dashboard, R.id.toolbar), "Add"));
        idle();
        // The dialog's views live in its own window, not under the activity, so they are reached
        // through the fragment found by its tag.
        DialogFragment invite = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("InviteRelationDialog");
        ((EditText) invite.getDialog().findViewById(R.id.inviteEmailEditText)).setText("kid2@example.com");
        invite.getDialog().findViewById(R.id.inviteButton).performClick();
        dialogWith("We sent an invitation to kid2@example.com.");
    }
}
