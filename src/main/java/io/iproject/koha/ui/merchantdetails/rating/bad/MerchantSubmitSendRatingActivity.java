/*
 * Collects a written comment and an optional e-mail for a merchant rating, sends them through the
 * presenter and reports the outcome. The merchant id and rating arrive as intent extras in
 * onCreate and stay in fields until submitClick builds the request. The view binding wires
 * submitClick to the submit button. The presenter answers through showSuccess or showError. Only a
 * dismissed success dialog switches resultCode to RESULT_OK, and onBackPressed hands whatever code
 * is current back to the caller.
 */
package io.iproject.koha.ui.merchantdetails.rating.bad;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.merchantdetails.MerchantRating;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingRequest;
import io.iproject.koha.data.network.ApiClient;

public class MerchantSubmitSendRatingActivity extends BaseActivity<MerchantSubmitSendRatingPresenter>
        implements MerchantSubmitSendRatingView {

    private int merchantId;
    private float merchantRating;
    /**
     * Stays RESULT_CANCELED unless the success dialog's button is pressed, so leaving by back or
     * by the up arrow before a confirmed send reports a cancel.
     */
    private int resultCode = RESULT_CANCELED;
    /**
     * Package-visible so the view binding can assign these views; unbind sets them back to null.
     */
    Toolbar toolbar;
    TextView characterRemaining;
    EditText emailEditText;
    EditText commentsEditText;

    @Override
    public void onBackPressed() {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar is read right after super.onCreate, so the views must already be bound by then.
        setSupportActionBar(toolbar);
        showBackButton();
        setActivityTitle(R.string.merchant_activity_label);

        // Missing extras default to 0 and 0f. submitClick sends both values unchanged, with the
        // rating as text such as "2.0".
        merchantId = getIntent().getIntExtra("merchant_id", 0);
        merchantRating = getIntent().getFloatExtra("merchant_rating", 0f);

        SpannableString emailRating = new SpannableString("E-mail - optional");
        // Both spans run from index 1 to 17, the string's length, so every character except the
        // first is shrunk to 90% and set in italics.
        emailRating.setSpan(new RelativeSizeSpan(0.9f), 1, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        emailRating.setSpan(new StyleSpan(Typeface.ITALIC), 1, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        emailEditText.setHint(emailRating);

        InputFilter[] filterArray = new InputFilter[1];
        // Caps the comment at 300 characters, the same maximum updateCharacterCount uses, so the
        // remaining count never drops below 0.
        filterArray[0] = new InputFilter.LengthFilter(300);
        commentsEditText.setFilters(filterArray);
        commentsEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCharacterCount(s.length());
            }
        });

        // Shows the full allowance before any typing, because the watcher fires only on a change.
        updateCharacterCount(0);

        // Tint the back arrow on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Formats the remaining and maximum counts into the resource text; for example, 120 typed
     * characters give 180 of 300. It then bolds from index 21 up to the first '/'. The formatted
     * text must have that '/' at index 21 or later, or setSpan throws.
     */
    private void updateCharacterCount(int length) {
        int maxCharacters = 300;
        int remaining = maxCharacters - length;
        String remainingText = getString(R.string.submit_rating_characters_remaining, remaining, maxCharacters);

        SpannableString spannableString = new SpannableString(remainingText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                21, remainingText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        characterRemaining.setText(spannableString);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it reports resultCode the same way
                // as the hardware back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showError(String message) {
        showErrorMessageDialog(message);
    }

    @Override
    public void showSuccess(String message) {
        // Pressing this button is the only way resultCode becomes RESULT_OK before the screen
        // closes.
        showMessageDialog(R.string.report_merchant_success, (di, i) -> {
            di.dismiss();
            resultCode = RESULT_OK;
            onBackPressed();
        });

        // Both events are posted at once, without waiting for the dialog to be dismissed.
        EventBus.getDefault().post(new MerchantRating());
        EventBus.getDefault().post(true);
    }

    @Override
    public int getLayout() {
        // Users whose role is "kid" get the dark theme, which is set as a side effect of returning
        // the layout id.
        if(CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            setTheme(R.style.KohaDarkTheme);
        }
        return R.layout.merchant_submit_send_rating;
    }

    @Override
    public void initPresenter() {
        setPresenter(new MerchantSubmitSendRatingPresenter(ApiClient.createApi(this)));
    }

    /**
     * Called by the binding's click listener. A comment of only whitespace counts as empty and
     * just shows a snackbar. Otherwise the trimmed comment goes into the request, and the e-mail
     * is added only when it is non-blank; if not, it stays null.
     */
    public void submitClick() {
        if (commentsEditText.getText().toString().trim().length() > 0) {
            MerchantRatingRequest merchantRatingRequest = new MerchantRatingRequest(merchantId,
                    String.valueOf(merchantRating), commentsEditText.getText().toString().trim(), null);
            if (emailEditText.getText().toString().trim().length() > 0) {
                merchantRatingRequest.setEmail(emailEditText.getText().toString().trim());
            }
            getPresenter().submitRating(merchantRatingRequest);
        } else {
            Snackbar.make(findViewById(R.id.main_content), R.string.message_enter_comments, Snackbar.LENGTH_SHORT).show();
        }
    }
}
