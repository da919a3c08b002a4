/*
 * Covers a merchant's screen: the links and receipt button on the details tab, and the rewards
 * tab. It also covers the push and ask-to-rate popups that follow a receipt, and rating with a
 * low-score comment screen or high-score statements. Each test signs in, may upload a receipt
 * through the API, and opens the screen with open(), which fetches the merchant from the API.
 * Screens that get started are caught as intents with nextStarted() and, where the flow goes on,
 * started by hand from that intent. Results are checked on screen and by reading the merchant back
 * from the server.
 */
package io.iproject.koha.ui.merchantdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import io.iproject.koha.KohaTestCase;
import io.iproject.koha.R;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.merchantdetails.main.MerchantDetailsActivity;
import io.iproject.koha.ui.merchantdetails.rating.bad.MerchantSubmitSendRatingActivity;
import io.iproject.koha.ui.merchantdetails.rating.main.MerchantSubmitRatingActivity;
import io.iproject.koha.ui.rewarddetails.RewardDetailsActivity;
import io.iproject.koha.ui.transaction.TransactionActivity;

/** A merchant's screen (details, rewards, rating tabs), its popups, and rating it. */
public class MerchantDetailsTest extends KohaTestCase {
    /**
     * Merchant ids on the test server, used by open() and subscribed() to find each merchant.
     */
    private static final int BAKERY = 1, GROCER = 2, BOOKS = 3;
    private static final String THANKS = "Thank you for your rating!";

    @Test
    public void detailsOpenTheAddressPhoneWebsiteRewardAndReceipt() {
        signIn(PARENT, PASSWORD);
        MerchantDetailsActivity details = open(BAKERY);
        assertEquals("Sunrise Bakery", ((TextView) view(details, R.id.titleBottom)).getText().toString());

        view(details, R.id.text_merchant_address).performClick();
        // Each tap only starts an intent, so the test reads the started intent and checks its
        // data.
        assertEquals("http://maps.google.com/maps?q=45.01,7.01", nextStarted().getDataString());
        view(details, R.id.text_merchant_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0101", dial.getData().toString());
        view(details, R.id.text_merchant_website).performClick();
        assertEquals("https://bakery.example", nextStarted().getDataString());

        view(details, R.id.receiptActionButton).performClick();
        Intent receipt = nextStarted();
        assertEquals(TransactionActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt screen receives the merchant's name as an extra.
        assertEquals("Sunrise Bakery", receipt.getStringExtra("merchantName"));

        clickText(view(details, R.id.tabLayout), "Rewards");
        // The rewards load after the tab is chosen, so the test waits for the title to appear in
        // the pager before tapping it.
        waitFor("the rewards", () -> contains(view(details, R.id.viewPager), "Free croissant"));
        clickText(view(details, R.id.viewPager), "Free croissant");
        Intent reward = nextStarted();
        assertEquals(RewardDetailsActivity.class.getName(), reward.getComponent().getClassName());
        // The reward is handed over as a Serializable extra.
        assertEquals("Free croissant", ((Reward) reward.getSerializableExtra("reward")).getTitle());
    }

    @Test
    public void receiptWithoutASchoolAsksToPickOne() {
        // This account has no school, so the receipt button brings a prompt instead of the receipt
        // screen.
        signIn("parent2@example.com", PASSWORD);
        MerchantDetailsActivity details = open(BAKERY);
        view(details, R.id.receiptActionButton).performClick();
        clickText(dialogWith("Please choose a school to support").getWindow().getDecorView(), "Pick a school");
        Intent dashboard = nextStarted();
        assertEquals(MainDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The dashboard is told through its init extra to open the schools section, and the
        // merchant screen finishes behind it.
        assertEquals("schools", dashboard.getStringExtra("init"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void pushPopupAfterAReceiptRemovesOrSubscribes() throws Exception {
        // parent2 rated the grocer already, so a receipt from there brings the push popup straight away.
        User parent2 = signIn("parent2@example.com", PASSWORD).getUser();
        String news = "Hear about new discounts every month from Green Leaf Grocer";
        // The receipt is uploaded before the screen opens, so the popup appears once the details
        // load.
        uploadReceipt(parent2, "Green Leaf Grocer", "12.40");
        open(GROCER);
        Dialog push = dialogWith(news);
        clickText(push.getWindow().getDecorView(), "No, thanks");
        // Closing is awaited before the server is read, so the refusal has been sent by then.
        waitFor("the popup to close", () -> !push.isShowing());
        assertFalse(subscribed(GROCER));

        // A second receipt brings the popup back, this time to subscribe.
        uploadReceipt(parent2, "Green Leaf Grocer", "12.40");
        open(GROCER);
        clickText(dialogWith(news).getWindow().getDecorView(), "Subscribe");
        waitFor("the subscription", () -> subscribed(GROCER));
    }

    @Test
    public void lowScoreGoesThroughTheCommentScreenAndRatingAgainIsRefused() {
        signIn(PARENT, PASSWORD);
        MerchantDetailsActivity details = open(BAKERY);
        clickText(view(details, R.id.tabLayout), "Rating");
        // rateFrom taps the rating tab's header and returns the started intent, which is then
        // started by hand.
        MerchantSubmitRatingActivity rating = start(MerchantSubmitRatingActivity.class, rateFrom(details));
        // Two stars leads to the apology dialog, whose OK starts the comment screen.
        score(rating, 2);
        assertTrue(contains(view(rating, R.id.submitRating), "2.0 out of 5"));
        clickText(dialogWith("Sorry to hear that").getWindow().getDecorView(), "OK");
        Intent commentIntent = nextStarted();
        MerchantSubmitSendRatingActivity comment = start(MerchantSubmitSendRatingActivity.class, commentIntent);
        TextView remaining = view(comment, R.id.characterRemaining);
        assertEquals("Remaining characters 300/300", remaining.getText().toString());
        ((EditText) view(comment, R.id.comment)).setText("Too slow today");
        // "Too slow today" has 14 characters, so 300 − 14 = 286 remain.
        assertEquals("Remaining characters 286/300", remaining.getText().toString());
        view(comment, R.id.submit).performClick();
        clickText(dialogWith(THANKS).getWindow().getDecorView(), "OK");
        // The comment screen sets RESULT_OK once the thanks dialog is dismissed.
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // Hands that result to the rating screen by hand, which then finishes.
        shadowOf(rating).receiveResult(commentIntent, Activity.RESULT_OK, null);
        assertTrue(rating.isFinishing());
        // Compared with zero tolerance, the server's rating for the bakery is now exactly 2.
        assertEquals(2f, ApiClient.createApi(app).getMerchantDetails(BAKERY).toBlocking().first()
                .getMerchantDetails().getMerchantRating().getRating(), 0f);
        // A second comment from the same screen is refused: the refusal shows and the screen stays.
        MerchantSubmitSendRatingActivity second = start(MerchantSubmitSendRatingActivity.class, commentIntent);
        ((EditText) view(second, R.id.comment)).setText("Still slow");
        view(second, R.id.submit).performClick();
        dialogWith("You have already rated Sunrise Bakery.");
        // The refusal leaves the comment screen open.
        assertFalse(second.isFinishing());

        // The server now says this user has rated here.
        MerchantDetailsActivity again = open(BAKERY);
        clickText(view(again, R.id.tabLayout), "Rating");
        // linear_layout_1 is the same header rateFrom taps; for a user who has rated here it shows
        // a refusal instead of starting the rating screen.
        view(again, R.id.linear_layout_1).performClick();
        dialogWith("You have already rated this merchant.");

        // This user has no receipt from the bookshop, so its header asks for an upload first.
        MerchantDetailsActivity books = open(BOOKS);
        clickText(view(books, R.id.tabLayout), "Rating");
        view(books, R.id.linear_layout_1).performClick();
        dialogWith("You can rate a merchant after you upload a receipt from it.");
    }

    @Test
    public void askToRatePopupOpensTheRatingAndAHighScoreTakesAStatement() throws Exception {
        uploadReceipt(signIn(PARENT, PASSWORD).getUser(), "Green Leaf Grocer", "12.40");
        MerchantDetailsActivity details = open(GROCER);
        // PARENT has not rated the grocer, so after the receipt the ask-to-rate popup comes up
        // when the screen opens.
        clickText(dialogWith("How was your visit to Green Leaf Grocer?").getWindow().getDecorView(), "Rate");
        Intent rate = nextStarted();
        assertEquals(MerchantSubmitRatingActivity.class.getName(), rate.getComponent().getClassName());
        MerchantSubmitRatingActivity rating = start(MerchantSubmitRatingActivity.class, rate);

        score(rating, 4);
        view(rating, R.id.submit).performClick();
        // Four stars offers statements such as "Good value" but not "Best in town", which the
        // five-star dialog below offers.
        View fourStars = dialogWith("Quick service").getWindow().getDecorView();
        assertTrue(contains(fourStars, "Good value"));
        assertFalse(contains(fourStars, "Best in town"));
        // Cancel closes the statement dialog without sending, leaving the rating screen open for
        // another score.
        fourStars.findViewById(R.id.button_cancel).performClick();
        idle();
        assertFalse(fourStars.isShown());

        score(rating, 5);
        view(rating, R.id.submit).performClick();
        View fiveStars = dialogWith("Best in town").getWindow().getDecorView();
        clickText(fiveStars, "Best in town");
        fiveStars.findViewById(R.id.button_ok).performClick();
        // The details reload behind the thanks and bring the grocer's push popup over it.
        anyDialogWith(THANKS);
        dialogWith("Hear about new discounts every month from Green Leaf Grocer");
        // The chosen statement then shows on the rating tab of the details screen that stayed open
        // behind.
        waitFor("the new statement on the rating tab", () -> contains(view(details, R.id.viewPager), "Best in town"));

        // Rating again from the same popup's screen is refused: the refusal shows and the screen stays.
        MerchantSubmitRatingActivity again = start(MerchantSubmitRatingActivity.class, rate);
        score(again, 3);
        view(again, R.id.submit).performClick();
        dialogWith("You have already rated Green Leaf Grocer.");
        assertFalse(again.isFinishing());
    }

    /** The merchant as the list hands it to its screen, which is then started and loaded. */
    private MerchantDetailsActivity open(int id) {
        Merchant merchant = null;
        // Keeps the last merchant whose id matches; with no match the extra is put as null.
        for (Merchant m : ApiClient.createApi(app).getMerchants("", null, 100, 0, "", "").toBlocking().first().getMerchants())
            if (m.getId() == id) merchant = m;
        MerchantDetailsActivity details = start(MerchantDetailsActivity.class, new Intent(app, MerchantDetailsActivity.class).putExtra("merchant", merchant));
        // The progress bar turning GONE marks the details as loaded.
        waitFor("the merchant's details", () -> view(details, R.id.progress_bar).getVisibility() == View.GONE);
        return details;
    }

    /** Taps the rating tab's header, which opens the rating screen. */
    private Intent rateFrom(MerchantDetailsActivity details) {
        // The header may not exist just after the tab is chosen, so it is waited for before the
        // tap.
        waitFor("the rating tab", () -> details.findViewById(R.id.linear_layout_1) != null);
        view(details, R.id.linear_layout_1).performClick();
        Intent rate = nextStarted();
        assertEquals(MerchantSubmitRatingActivity.class.getName(), rate.getComponent().getClassName());
        return rate;
    }

    /** Touches the rating bar on the given star. */
    private static void score(Activity rating, int stars) {
        View bar = view(rating, R.id.ratingBar);
        // Taps a quarter star short of the given star's right edge, at mid-height. On a 500 px bar
        // with stars = 2 that is 500 × 1.75 / 5 = 175, inside the second fifth (100–200), which
        // the first test reads back as "2.0 out of 5".
        tap(bar, bar.getWidth() * (stars - 0.25f) / 5, bar.getHeight() / 2f);
    }

    private boolean subscribed(int merchantId) {
        // Reads the push flag from the server on every call, so waitFor polls the server until the
        // subscription lands.
        return ApiClient.createApi(app).getMerchantDetails(merchantId).toBlocking().first().getMerchantDetails().isPush();
    }

    /** Like dialogWith, for a dialog that may have another one shown over it. */
    private static void anyDialogWith(String text) {
        // Every dialog shown so far is checked, not only the latest, and only those still showing
        // count, so a dismissed dialog does not end the wait.
        waitFor("a dialog with \"" + text + "\"", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text)) return true;
            return false;
        });
    }
}
