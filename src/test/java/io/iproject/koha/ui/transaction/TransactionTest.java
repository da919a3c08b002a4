/*
 * Follows a receipt from capture to points. TransactionActivity asks for camera and storage
 * permissions and a total, takes a picture through CameraActivity or the gallery, uploads it, and
 * shows the outcome in ReceiptUploadDialogActivity; points are then read back from the stub
 * server. Other tests cover a denial and a blank total, and a gallery receipt that is refused and
 * then mailed with a content Uri attachment. They also cover the redirect limit and a revoked key,
 * and the hand-off to UploadService when the receipt endpoint cannot be reached. Each case sets
 * the endpoint through the koha.receipt.url system property. enterTotal, takePhoto and uploadPhoto
 * repeat the user's steps in the order the screen needs: the total first, then the camera result.
 */
package io.iproject.koha.ui.transaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.data.model.usertransactions.Transaction;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.data.services.UploadService;
import io.iproject.koha.ui.camera.CameraActivity;
import io.iproject.koha.ui.merchantdetails.main.MerchantDetailsActivity;

public class TransactionTest extends KohaTestCase {
    /**
     * The messages the result screen is given for a successful and a failed upload.
     */
    private static final String UPLOADED = "Your receipt was uploaded. Your points will appear once it is checked.";
    private static final String NOT_UPLOADED = "The receipt could not be uploaded. Please try again.";

    @Test
    public void photoFromTheCameraIsUploadedAndEarnsPoints() {
        signIn(PARENT, PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Fetches a seeded merchant through the API, so the details screen gets a real Merchant in
        // its intent.
        Merchant bakery = ApiClient.createApi(app).getMerchants("Sunrise", null, 20, 0, null, null).toBlocking().first().getMerchants().get(0);
        MerchantDetailsActivity details = start(MerchantDetailsActivity.class, new Intent(app, MerchantDetailsActivity.class).putExtra("merchant", bakery));
        view(details, R.id.receiptActionButton).performClick();
        // The receipt button only records a start; the test starts TransactionActivity itself from
        // that intent.
        TransactionActivity transaction = start(TransactionActivity.class, nextStarted());

        view(transaction, R.id.fab_add).performClick();
        Dialog subtotal = enterTotal("12.30");
        assertFalse("the total dialog closes once a total is given", subtotal.isShowing());
        assertEquals("and is not shown again", subtotal, ShadowDialog.getLatestDialog());
        takePhoto(transaction);
        view(transaction, R.id.fab_check).performClick();
        // Submitting starts the result screen, whose message is read once the upload has finished.
        Intent result = nextStarted();
        assertEquals(ReceiptUploadDialogActivity.class.getName(), result.getComponent().getClassName());
        ReceiptUploadDialogActivity dialog = start(ReceiptUploadDialogActivity.class, result);
        waitForText(dialog, UPLOADED);

        // The uploaded receipt is the first entry the transactions call returns.
        Transaction receipt = ApiClient.createApi(app).getTransactions().toBlocking().first().getTransactions().get(0);
        assertEquals("Sunrise Bakery", receipt.getAppSupplier());
        assertEquals("246", receipt.getPointsEarned()); // 12.30 at 10 points, doubled by the bakery
        // The profile's points grow by the 246 earned: 450 + 246 = 696.
        assertEquals(String.valueOf(450 + 246), currentPoints());
    }

    @Test
    public void permissionsAndTotalMustBeGivenBeforeAPicture() {
        signIn(PARENT, PASSWORD);
        TransactionActivity transaction = start(TransactionActivity.class, new Intent(app, TransactionActivity.class).putExtra("merchantName", "Sunrise Bakery"));
        view(transaction, R.id.fab_add).performClick();
        idle();
        // The first tap without permissions asks for camera and storage together.
        ShadowActivity.PermissionsRequest request = shadowOf(transaction).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Pops any pending start-for-result, so the later null check sees only starts made after
        // the denial.
        shadowOf(transaction).getNextStartedActivityForResult();
        int denied = PackageManager.PERMISSION_DENIED;
        // With both denied, a message is shown and no total dialog opens.
        transaction.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied});
        waitForText(transaction, "Permission denied.");
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        view(transaction, R.id.fab_add).performClick();
        // A total of only spaces counts as blank: the first dialog closes, a new one asks again,
        // and the camera is not started.
        Dialog blank = enterTotal("  ");
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(blank, again);
        assertTrue("a blank total asks again", again.isShowing());
        assertNull(shadowOf(transaction).getNextStartedActivityForResult());
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(transaction.isFinishing());
    }

    @Test
    public void refusedReceiptFromTheGalleryCanBeSentByEmail() throws Exception {
        signIn(PARENT, PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A real 40×60 JPEG is written to external storage, so the size the shared Uri reports can
        // be compared with the bytes written.
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/receipt.jpg");
        picture.getParentFile().mkdirs();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, image);
        byte[] jpeg = image.toByteArray();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(jpeg);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        TransactionActivity transaction = start(TransactionActivity.class, new Intent(app, TransactionActivity.class).putExtra("merchantName", "Sunrise Bakery"));
        view(transaction, R.id.fab_folder).performClick();
        // A total of 0 goes through to the gallery picker; it is the upload of this receipt that
        // fails later.
        enterTotal("0");
        ShadowActivity.IntentForResult pick = shadowOf(transaction).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Clears the recorded starts, so the later nextStarted returns the mail chooser and not
        // the picker.
        shadowOf(app).clearNextStartedActivities();
        // A picture whose row has no file path is not taken; the one with a path is.
        Gallery.path = null;
        shadowOf(transaction).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/6")));
        idle();
        // With no path the picture is dropped, and the submit button stays hidden.
        assertEquals(View.GONE, view(transaction, R.id.fab_check).getVisibility());
        Gallery.path = picture.getAbsolutePath();
        shadowOf(transaction).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        view(transaction, R.id.fab_check).performClick();

        // The failed upload shows a dialog whose positive button offers to send the receipt by
        // email.
        Dialog error = dialogWith("The receipt could not be read.");
        ((AlertDialog) error).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts a chooser that wraps the ACTION_SEND intent.
        Intent chooser = nextStarted();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Merchant: Sunrise Bakery"));
        Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is a content Uri of the app's own provider; querying it returns the
        // picture's display name and byte size.
        assertEquals("io.iproject.koha.my.package.name.provider", attached.getAuthority());
        try (Cursor shared = app.getContentResolver().query(attached, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("receipt.jpg", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(jpeg.length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals(2, ApiClient.createApi(app).getTransactions().toBlocking().first().getTransactions().size());
    }

    @Test
    public void upToThreeRedirectsAreFollowedAndAWrongKeyFails() {
        signIn(PARENT, PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The stub answers with the given number of redirects before reaching the upload endpoint;
        // three are followed through to the upload.
        System.setProperty("koha.receipt.url", server.receiptRedirectUrl(3));
        assertEquals(UPLOADED, uploadPhoto("10").getStringExtra("message"));
        System.setProperty("koha.receipt.url", server.receiptRedirectUrl(4));
        // A fourth redirect is more than the upload follows, so it fails.
        assertEquals(NOT_UPLOADED, uploadPhoto("10").getStringExtra("message"));
        idle();
        // On failure the progress dialog is closed as well.
        assertFalse("the progress dialog closes", ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("koha.receipt.url", server.receiptUrl());
        // The upload uses the in-memory user's API key, so changing it makes the endpoint refuse
        // the receipt.
        CurrentUser.getInstance(app).getUser().setApi_key("revoked");
        assertEquals(NOT_UPLOADED, uploadPhoto("10").getStringExtra("message"));
        assertEquals(3, ApiClient.createApi(app).getTransactions().toBlocking().first().getTransactions().size());
    }

    @Test
    public void anUnreachableServiceHandsTheReceiptToTheUploadService() throws Exception {
        signIn(PARENT, PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Nothing listens on port 1 of localhost, so the direct upload cannot connect.
        System.setProperty("koha.receipt.url", "http://127.0.0.1:1/v1/documents/upload");
        TransactionActivity transaction = start(TransactionActivity.class, new Intent(app, TransactionActivity.class).putExtra("merchantName", "Sunrise Bakery"));
        view(transaction, R.id.fab_add).performClick();
        enterTotal("20");
        takePhoto(transaction);
        view(transaction, R.id.fab_check).performClick();
        Intent[] service = new Intent[1];
        // The lambda stores the polled intent in the array, so it is kept for the checks below.
        waitUntil("the upload service to start", () -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(UploadService.class.getName(), service[0].getComponent().getClassName());
        // The total typed in the dialog reaches the service as the userTotal extra.
        assertEquals("20", service[0].getStringExtra("userTotal"));

        System.setProperty("koha.receipt.url", server.receiptUrl());
        // Robolectric does not run started services, so one is built from the recorded intent and
        // given start id 1 once the endpoint is reachable again.
        Robolectric.buildService(UploadService.class, service[0]).create().startCommand(0, 1);
        Intent result = nextStarted();
        assertEquals(ReceiptUploadDialogActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Your receipt was uploaded.", result.getStringExtra("message"));
        assertEquals(String.valueOf(450 + 200), currentPoints()); // no merchant named: no double points

        // Unreachable, or refused (a zero total): the user is told, and the service stops.
        String failed = app.getString(R.string.msg_receipt_upload_error);
        System.setProperty("koha.receipt.url", "http://127.0.0.1:1/v1/documents/upload");
        // get() keeps the service instance, so the test can check that it stopped itself.
        UploadService unreachable = Robolectric.buildService(UploadService.class, service[0]).create().startCommand(0, 2).get();
        assertEquals(failed, nextStarted().getStringExtra("message"));
        waitUntil("the service to stop", () -> shadowOf(unreachable).isStoppedBySelf());
        System.setProperty("koha.receipt.url", server.receiptUrl());
        // A copy of the recorded intent with userTotal 0, which the endpoint refuses.
        UploadService refused = Robolectric.buildService(UploadService.class, new Intent(service[0]).putExtra("userTotal", "0")).create().startCommand(0, 3).get();
        assertEquals(failed, nextStarted().getStringExtra("message"));
        waitUntil("the service to stop", () -> shadowOf(refused).isStoppedBySelf());

        // Two receipts handed over one after the other, both redirected once the second is under way:
        // each is sent on with its own total.
        CountDownLatch secondStarted = new CountDownLatch(1);
        // A local JDK HttpServer on a free port holds each request until the latch opens, then
        // answers 307 to the stub's receipt URL. The cached thread pool lets both held requests
        // wait at the same time.
        HttpServer redirect = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        redirect.setExecutor(Executors.newCachedThreadPool());
        redirect.createContext("/", exchange -> {
            try {
                // Blocks until the second start has been delivered, so both uploads are under way
                // before either one is redirected.
                secondStarted.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().add("Location", server.receiptUrl());
            // 307 keeps the request method and body on redirect; -1 sends the headers with no
            // response body.
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
        });
        redirect.start();
        System.setProperty("koha.receipt.url", "http://127.0.0.1:" + redirect.getAddress().getPort() + "/upload");
        // The same service instance gets two starts with totals 10 and 30, start ids 4 and 5.
        ServiceController<UploadService> two = Robolectric.buildService(UploadService.class, new Intent(service[0]).putExtra("userTotal", "10")).create().startCommand(0, 4);
        two.withIntent(new Intent(service[0]).putExtra("userTotal", "30")).startCommand(0, 5);
        // Opening the latch after the second start lets both held requests get their redirect.
        secondStarted.countDown();
        // One result screen for each receipt.
        nextStarted();
        nextStarted();
        // stop(0) shuts the redirect server without waiting for open exchanges.
        redirect.stop(0);
        // Totals of 20, 10 and 30 add ten points for each unit: 200 + 100 + 300 on top of 450
        // gives 1050.
        assertEquals(String.valueOf(450 + 200 + 100 + 300), currentPoints());
    }

    /** Camera, total and submit on a new TransactionActivity; returns the result screen's intent. */
    private Intent uploadPhoto(String total) {
        // Each call opens a new screen, so the totals and URLs of earlier calls do not carry over.
        TransactionActivity transaction = start(TransactionActivity.class, new Intent(app, TransactionActivity.class).putExtra("merchantName", "Green Leaf Grocer"));
        view(transaction, R.id.fab_add).performClick();
        enterTotal(total);
        takePhoto(transaction);
        view(transaction, R.id.fab_check).performClick();
        return nextStarted();
    }

    /** Types the total into the subtotal dialog and confirms it. */
    private static Dialog enterTotal(String total) {
        // idle first, so the dialog opened by the preceding tap exists. The second idle lets the
        // screen act on the confirmed total.
        idle();
        Dialog subtotal = ShadowDialog.getLatestDialog();
        ((EditText) subtotal.findViewById(R.id.dialog_edit_text)).setText(total);
        ((AlertDialog) subtotal).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return subtotal;
    }

    /** Takes one picture in the CameraActivity the transaction screen started and hands it back. */
    private void takePhoto(TransactionActivity transaction) {
        // The transaction screen starts the camera for a result. That request is popped from the
        // activity's shadow and the app-wide start list is cleared, so later nextStarted calls do
        // not return the camera.
        Intent toCamera = shadowOf(transaction).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        CameraActivity camera = start(CameraActivity.class, toCamera);
        // Taking the picture comes before done; done then finishes the camera with its result set.
        view(camera, R.id.btn_take_picture).performClick();
        idle();
        view(camera, R.id.btn_done_action).performClick();
        assertTrue(camera.isFinishing());
        // Passes the camera's result code and intent back to the transaction screen the way
        // onActivityResult would get them.
        shadowOf(transaction).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    private String currentPoints() {
        // The current point balance, as a string, from the signed-in user's profile on the stub
        // server.
        return ApiClient.createApi(app).userProfile().toBlocking().first().getUser().getLevel().getCurrent_points();
    }

    /** The device's media store as the gallery's result Uri reaches it: one picture and its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test can choose the path that the provider instance Robolectric creates
         * returns on its next query.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row holding the path under the projection the caller asks for; a null path makes
            // the row carry no file.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Only query serves the tests; the write operations change nothing.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
