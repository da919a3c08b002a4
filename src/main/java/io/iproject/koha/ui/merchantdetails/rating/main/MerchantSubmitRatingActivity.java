/*
 * Lets a user pick a star score for a merchant and submits it, choosing the next step by score.
 * onCreate reads the merchant id, current rating and rating options from intent extras and fills
 * the rating bar. Each later score change goes to the presenter's handleRatingChanged, which calls
 * back into showRatingText, submit enabling, the bad-rating dialog and onRatingChanged.
 * submitClick passes the stored score to selectRatingAction, which either submits at once or opens
 * a superlative dialog. onReceived, the IntReceiver callback, submits the score with an optional
 * superlative id. After a success, the screen closes when the dialog is dismissed.
 */
package io.iproject.koha.ui.merchantdetails.rating.main;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import io.iproject.koha.R;
import io.iproject.koha.callbacks.IntReceiver;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.merchantdetails.MerchantRating;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingOptions;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.views.KohaRatingBar;
import io.iproject.koha.views.dialogs.BadRatingDialog;
import io.iproject.koha.views.dialogs.RatingSuperlativeDialog;

public class MerchantSubmitRatingActivity extends BaseActivity<MerchantSubmitRatingPresenter>
        implements MerchantSubmitRatingView, IntReceiver {

    /**
     * Shown when the merchant's stored rating is exactly 0, which is treated as no rating yet.
     */
    private static final int DEFAULT_RATING = 5;

    Toolbar toolbar;
    KohaRatingBar kohaRatingBar;
    TextView submitButton;
    TextView ratingTextView;

    private int merchantId;
    /**
     * The last score seen. updateRatingBar first reads it from the bar, then onRatingChanged sets
     * it to the presenter's clamped value, and submitClick uses it.
     */
    private float rating;
    private MerchantRating merchantRating;
    private MerchantRatingOptions ratingOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        showBackButton();
        setActivityTitle(R.string.merchant_activity_label);

        // merchant_rating must be present, because updateRatingBar calls getRating on it without a
        // check.
        merchantRating = (MerchantRating) getIntent().getSerializableExtra("merchant_rating");
        merchantId = getIntent().getIntExtra("merchant_id", 0);
        ratingOptions = (MerchantRatingOptions) getIntent().getSerializableExtra("merchant_rating_options");

        updateRatingBar();

        // Tint the back arrow on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    private void updateRatingBar() {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String rating;

        // A stored rating of 0.0 is shown as DEFAULT_RATING, which is 5. Any other value is shown
        // as it is.
        if (merchantRating.getRating() == 0.0f) {
            kohaRatingBar.setScore(DEFAULT_RATING);
            rating = getString(R.string.merchant_submit_rating, (float)DEFAULT_RATING);
        } else {
            kohaRatingBar.setScore(merchantRating.getRating());
            rating = getString(R.string.merchant_submit_rating, merchantRating.getRating());
        }

        this.rating = kohaRatingBar.getScore();

        SpannableString spannableString = new SpannableString(rating);
        // Bolds the first three characters of the formatted text. The text needs at least three
        // characters, or setSpan throws.
        spannableString.setSpan(boldSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ratingTextView.setText(spannableString);
        // Starts enabled, so submitClick works before any score change.
        ratingTextView.setEnabled(true);
        // The listener is set after the setScore calls above, so the initial score never reaches
        // the presenter; only later changes do.
        kohaRatingBar.setOnScoreChanged(score -> getPresenter().handleRatingChanged(score));
    }

    @Override
    public void onRatingChanged(float rating) {
        this.rating = rating;
    }

    @Override
    public void showSuccess(String message) {
        showMessageDialog(R.string.report_merchant_success, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            finish();
        });

        // Posts the MerchantRating object that came in with the intent rather than a new one,
        // followed by true.
        EventBus.getDefault().post(merchantRating);
        EventBus.getDefault().post(true);
    }

    @Override
    public void showError(String message) {
        showErrorMessageDialog(message);
    }

    @Override
    public void showRatingText(float rating) {
        ratingTextView.setText(getString(R.string.merchant_submit_rating, rating));
    }

    /**
     * A nonzero id is sent as text along with the score. A value of 0 sends the score alone, using
     * the two-argument request.
     */
    @Override
    public void onReceived(int superlativeId) {
        if(superlativeId != 0) {
            getPresenter().submitRating(new MerchantRatingRequest(merchantId,
                    String.valueOf(kohaRatingBar.getScore()),
                    String.valueOf(superlativeId)));
        } else {
            getPresenter().submitRating(new MerchantRatingRequest(merchantId,
                    String.valueOf(kohaRatingBar.getScore())));
        }
    }

    @Override
    public void showGoodRatingDialog() {
        // Passes 4 here, while the excellent path passes 5.
        RatingSuperlativeDialog.newInstance(ratingOptions, 4).show(getSupportFragmentManager(), "RatingSuperlativeDialog");
    }

    @Override
    public int getLayout() {
        if(CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            setTheme(R.style.KohaDarkTheme);
        }
        return R.layout.merchant_submit_rating;
    }

    /**
     * enableSubmit and disableSubmit toggle ratingTextView's enabled state, which submitClick
     * checks, and swap the submit button's background.
     */
    @Override
    public void enableSubmit() {
        ratingTextView.setEnabled(true);
        submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_rectangle));
    }

    @Override
    public void initPresenter() {
        setPresenter(new MerchantSubmitRatingPresenter(ApiClient.createApi(this)));
    }

    @Override
    public void disableSubmit() {
        ratingTextView.setEnabled(false);
        submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_rectangle_deactivated));
    }

    @Override
    public void submitRatingWithoutComment() {
        getPresenter().submitRating(new MerchantRatingRequest(merchantId,
                String.valueOf(Double.valueOf(kohaRatingBar.getScore()))));
    }

    @Override
    public void showBadRatingDialog() {
        // handleRatingChanged calls this for every score below 3, so the tag lookup stops a second
        // copy from opening while one is already added.
        if(getSupportFragmentManager().findFragmentByTag("BadRatingDialog") == null) {
            BadRatingDialog.newInstance(merchantId, kohaRatingBar.getScore()).show(getSupportFragmentManager(), "BadRatingDialog");
        }
    }

    public void submitClick() {
        // Ignored while disabled, that is, after the last score change went below 3.
        if (ratingTextView.isEnabled()) {
            getPresenter().selectRatingAction(rating);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK for request code 100 closes this screen, and every result is still passed
        // to super.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showExcellentRatingDialog() {
        RatingSuperlativeDialog.newInstance(ratingOptions, 5).show(getSupportFragmentManager(), "RatingSuperlativeDialog");
    }
}
