/*
 * Covers a kid's parents section, opened from the drawer. It shows an approved parent and a
 * pending invitation. Approving the invitation turns that row into a plain one, and rejecting it
 * removes the row. The invite tests then check three server answers in order: an unknown e-mail, a
 * sent invitation, and a repeat of the same invitation, which is refused as already waiting.
 */
package io.iproject.koha.ui.main.parents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.iproject.koha.R;
import io.iproject.koha.ui.main.DashboardTestCase;
import io.iproject.koha.ui.main.MainDashboardActivity;

/** A kid's parents: the list, answering an invitation, inviting a parent. */
@Config(qualifiers = "h1200dp")
public class ParentsTest extends DashboardTestCase {

    /**
     * Shared start for both tests: a kid's dashboard, a check that the summary lacks the parents'
     * invite link, then the parents list, waited on until the pending parent's row shows.
     */
    private MainDashboardActivity openMyParents() {
        MainDashboardActivity dashboard = dashboard(KID);
        // The summary's invite link leads parents to their kids; kids don't get it.
        assertFalse(contains(dashboard.getWindow().getDecorView(), "Invite your kids"));
        clickText(view(dashboard, R.id.navigationRecyclerView), "My parents");
        waitForText(dashboard, "Peter Lane");
        return dashboard;
    }

    @Test
    public void kidSeesParentsAndApprovesAnInvitation() {
        MainDashboardActivity dashboard = openMyParents();
        View list = view(dashboard, R.id.parentsRecyclerView);
        assertTrue(contains(list, "Paula Parker"));
        assertFalse(contains(row(list, "Paula Parker"), "Approve"));
        row(list, "Peter Lane").findViewById(R.id.buttonKidApprove).performClick();
        // The row must still exist and lose its Approve button; checking only the button would
        // also pass if the row had vanished.
        waitUntil("Peter approved", () -> row(list, "Peter Lane") != null && !contains(row(list, "Peter Lane"), "Approve"));
        assertTrue(contains(list, "Paula Parker"));
    }

    @Test
    public void kidRejectsAnInvitationThenInvitesThatParent() {
        MainDashboardActivity dashboard = openMyParents();
        View list = view(dashboard, R.id.parentsRecyclerView);
        row(list, "Peter Lane").findViewById(R.id.buttonKidReject).performClick();
        waitUntil("only Paula left", () -> !contains(list, "Peter Lane") && contains(list, "Paula Parker"));

        // Each answer dialog is dismissed so it is not found again by the next dialogWith.
        invite(dashboard, "nobody@example.com");
        dialogWith("There is no parent account with the e-mail nobody@example.com.").dismiss();
        invite(dashboard, "parent2@example.com");
        dialogWith("We sent an invitation to parent2@example.com.").dismiss();
        // The same address again is refused, because the invitation sent just before is still
        // pending.
        invite(dashboard, "parent2@example.com");
        dialogWith("An invitation between you and parent2@example.com is already waiting.");
    }

    /** Sends the e-mail from the invite dialog, opened from the toolbar's menu unless open. */
    static void invite(MainDashboardActivity activity, String email) {
        // The invite dialog may still be open after an earlier send, so Add is clicked only when
        // no fragment carries its tag.
        if (activity.getSupportFragmentManager().findFragmentByTag("InviteRelationDialog") == null) {
            assertTrue(clickText(view(activity, R.id.toolbar), "Add"));
            idle();
        }
        // The dialog's fields live in the DialogFragment's own Dialog window, not in the
        // activity's views.
        Dialog invite = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InviteRelationDialog")).getDialog();
        ((EditText) invite.findViewById(R.id.inviteEmailEditText)).setText(email);
        invite.findViewById(R.id.inviteButton).performClick();
    }
}
