package io.iproject.koha.ui.main;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;

/** Helpers of the dashboard's tests: the signed-in dashboard, its drawer, tabs and dialogs. */
public abstract class DashboardTestCase extends KohaTestCase {

    protected MainDashboardActivity dashboard(String email) {
        signIn(email, PASSWORD);
        return start(MainDashboardActivity.class);
    }

    /** The signed-in dashboard on the given page of its summary's tabs. */
    protected MainDashboardActivity dashboard(String email, int page) {
        MainDashboardActivity activity = dashboard(email);
        ((ViewPager) view(activity, R.id.viewPager)).setCurrentItem(page);
        idle();
        return activity;
    }

    protected static void openDrawer(MainDashboardActivity activity) {
        ((DrawerLayout) view(activity, R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        idle();
    }

    /** Waits for the dialog fragment shown under the tag and returns its window's root view. */
    protected static View dialog(MainDashboardActivity activity, String tag) {
        View[] root = new View[1];
        waitUntil(tag, () -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (f == null || f.getDialog() == null || !f.getDialog().isShowing()) return false;
            root[0] = f.getDialog().getWindow().getDecorView();
            return true;
        });
        return root[0];
    }
}
