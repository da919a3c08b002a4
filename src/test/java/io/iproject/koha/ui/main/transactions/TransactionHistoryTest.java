/*
 * Opens the dashboard straight into the transactions section and checks the receipts listed there.
 * It then checks a refresh after one more upload, and the receipt dialog that loads its image and
 * closes on its yes button.
 */
package io.iproject.koha.ui.main.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

import java.lang.reflect.Field;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.views.dialogs.TransactionDialog;

public class TransactionHistoryTest extends KohaTestCase {

    @Test
    public void receiptsAreListedRefreshedAndShownWithTheirImage() throws Exception {
        User parent = signIn(PARENT, PASSWORD).getUser();
        // openTransactionsSection, the drawer's "Add receipt" row, through the dashboard's "init" extra.
        MainDashboardActivity dashboard = start(MainDashboardActivity.class, new Intent(app, MainDashboardActivity.class).putExtra("init", "transactions"));
        waitForText(dashboard, "Merchant: Sunrise Bakery");
        SuperRecyclerView list = view(dashboard, R.id.transactionRecyclerView);
        // The parent starts with two receipts; the upload below makes three.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(contains(list, "Subtotal: $8.00"));

        uploadReceipt(parent, "Green Leaf Grocer", "7.25");
        // What a pull on the list calls.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener field is private in SwipeRefreshLayout, so it is made accessible before it
        // is read and its onRefresh called directly.
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(list.getSwipeToRefresh())).onRefresh();
        waitForText(dashboard, "Merchant: Green Leaf Grocer");
        assertEquals(3, list.getAdapter().getItemCount());

        // The first visible row is tapped through its layout_transaction view.
        list.getRecyclerView().getChildAt(0).findViewById(R.id.layout_transaction).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(TransactionDialog.class.getSimpleName());
        View progress = dialog.getDialog().findViewById(R.id.progressImage);
        // The dialog's progress image turning GONE marks the image as loaded.
        waitUntil("the receipt's image", () -> progress.getVisibility() == View.GONE);
        dialog.getDialog().findViewById(R.id.yesButton).performClick();
        idle();
        // isAdded being false shows the yes button removed the dialog fragment, not just its
        // window.
        assertFalse(dialog.isAdded());
    }
}
