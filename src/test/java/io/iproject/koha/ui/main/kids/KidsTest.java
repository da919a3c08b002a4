package io.iproject.koha.ui.main.kids;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.ui.main.MainDashboardActivity;

/** A parent's kids, reached from the summary's invite link: the list, rejecting, inviting a kid. */
@Config(qualifiers = "h1200dp")
public class KidsTest extends KohaTestCase {

    @Test
    public void inviteLinkOpensMyKidsWhereAParentRejectsAndInvitesAKid() {
        signIn(PARENT, PASSWORD);
        MainDashboardActivity dashboard = start(MainDashboardActivity.class);
        waitForText(dashboard, "Invite your kids");
        clickText(dashboard.getWindow().getDecorView(), "Invite your kids");
        waitForText(dashboard, "Kai Lane");
        View list = view(dashboard, R.id.kidsRecyclerView);
        assertTrue(contains(row(list, "Kim Parker"), "21%"));
        assertTrue(contains(row(list, "Kai Lane"), "Waiting for approval"));

        row(list, "Kai Lane").findViewById(R.id.buttonKidReject).performClick();
        waitUntil("only Kim left", () -> !contains(list, "Kai Lane") && contains(list, "Kim Parker"));

        assertTrue(clickText(view(dashboard, R.id.toolbar), "Add"));
        idle();
        DialogFragment invite = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("InviteRelationDialog");
        ((EditText) invite.getDialog().findViewById(R.id.inviteEmailEditText)).setText("kid2@example.com");
        invite.getDialog().findViewById(R.id.inviteButton).performClick();
        dialogWith("We sent an invitation to kid2@example.com.");
    }

    /** The list row that shows the given name. */
    static View row(View list, String name) {
        if (list.getId() == R.id.layout_kid) return contains(list, name) ? list : null;
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                View found = row(((ViewGroup) list).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            View p = v;
            while (p != null && !p.hasOnClickListeners()) p = (View) p.getParent();
            return p != null && p.performClick();
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
