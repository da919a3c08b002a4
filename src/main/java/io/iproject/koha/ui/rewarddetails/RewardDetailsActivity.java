/*
 * Shows a single reward taken from the "reward" Intent extra and takes it through redeem and use.
 * onCreate fills the header and content, chooses the used, expired or valid layout when the reward
 * has a timestamp, and asks the presenter for merchant details, which arrive in showRewardDetails.
 * Before redeeming, the action button opens the redeem dialog. After showRedeemResult the screen
 * switches to the valid state with a countdown, and the button then opens the use dialog, whose
 * confirmation leads to showUseRewardSuccess. Progress is published to other screens through
 * EventBus.
 */
package io.iproject.koha.ui.rewarddetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import io.iproject.koha.R;
import io.iproject.koha.callbacks.RewardConfirmCallback;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.rewarddetails.RewardDetails;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRequest;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRespose;
import io.iproject.koha.data.model.rewardsuser.use.UseRewardRequest;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.utils.UiUtils;
import io.iproject.koha.views.dialogs.RedeemRewardDialog;
import io.iproject.koha.views.dialogs.UseRewardDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

public class RewardDetailsActivity extends BaseActivity<RewardDetailsPresenter> implements RewardDetailsView, RewardConfirmCallback {

    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    FrameLayout layout_mainframe;
    RelativeLayout layout_pointsview;
    CardView layout_valid_remain;
    CardView layout_used;
    Toolbar toolbar;
    TextView title2TextView;
    TextView titleBottom;
    TextView subTitleBottom;

    ImageView pointsbgfView;

    ImageView rewardImageView;

    TextView contentTitle;

    TextView contentDescription;

    TextView textHoursLeft;
    TextView textMinutesLeft;
    TextView rewardsPointsText;
    TextView textPoints;

    TextView redeemButton;
    TextView textUsedOn;
    TextView textTimeUsed;
    ImageView mapImageView;

    /**
     * The reward from the Intent. Almost every method below dereferences it, so the extra must be
     * present.
     */
    private Reward reward;
    /**
     * The validity countdown. It is started by showValidState or showRedeemResult and cancelled on
     * use and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * True once the reward is in its redeemed state. It makes yesButtonClick open the use dialog
     * instead of the redeem dialog.
     */
    private boolean redeemed = false;

    @Override
    public int getLayout() {
        // Users whose role is exactly "kid" get AppTheme_Kid; the comparison is case-sensitive.
        if(CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            setTheme(R.style.AppTheme_Kid);
        }
        return R.layout.activity_reward_details;
    }

    @Override
    public void initPresenter() {
        setPresenter(new RewardDetailsPresenter(ApiClient.createApi(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 with RESULT_OK triggers a redeem that sends only the reward id, without
        // the kid fields.
        if(requestCode==10 && resultCode == Activity.RESULT_OK) {
            getPresenter().redeemReward(new RedeemRewardRequest(reward.getId()));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // Zero elevation removes the action bar shadow over the collapsing header.
        getSupportActionBar().setElevation(0.0F);
        collapsingToolbarLayout.setTitle("");
        showBackButton();

        int color = Color.parseColor("#1093A7");
        // The points badge drawable is tinted with this fixed color using SRC_ATOP.
        pointsbgfView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        reward = (Reward) getIntent().getSerializableExtra("reward");

        // populateRewardInfo and applyToolbarColor both read reward, so a missing extra fails
        // here.
        populateRewardInfo();
        applyToolbarColor(reward.getColor());

        // A reward without a timestamp keeps the layout's default views. Otherwise "used" takes
        // priority over "expired", and "expired" over "valid".
        if(reward.getTimestamp() != null) {
            if(reward.isUsed()) {
                //Reward is used.
                showUsedState();
            } else if(reward.isExpired()) {
                //Reward is expired.
                showExpiredState();
            } else {
                //Reward is valid.
                showValidState();
            }
        }
        // Details are requested for every reward, whatever its state.
        getPresenter().loadRewardDetails(String.valueOf(reward.getId()));

        ///Scale collapsing toolbar height.
        collapsingToolbarLayout.getLayoutParams().height = UiUtils.getScreenHeight(getWindowManager()) / 3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its ticks from updating views after the activity is
        // destroyed.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void populateRewardInfo() {
        // The built-in title is a space drawn transparent while expanded, and title2TextView shows
        // the visible name instead.
        collapsingToolbarLayout.setTitle(" ");
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        // The title view grows by twice the status bar height; for example, 48 px plus 2 × 24 px
        // gives 96 px.
        title2TextView.getLayoutParams().height += UiUtils.getStatusBarHeight(getResources()) * 2;
        title2TextView.setText(reward.getName());

        titleBottom.setText(reward.getMerchantName());

        contentTitle.setText(reward.getName());
        contentDescription.setText(reward.getDescription());
        rewardsPointsText.setText(String.valueOf(reward.getPoints()));

        if(CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            textPoints.setText(R.string.kid_points);
        }

        // The reward image loads with a crossfade and full disk caching into rewardImageView.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this)
                .load(reward.getImageUrl());
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        thumbnailRequest.into(rewardImageView);
    }

    @Override
    public void showRewardDetails(RewardDetails rewardDetails) {
        subTitleBottom.setText(rewardDetails.getMerchantDescription());

        // The merchant image loads as a bitmap into mapImageView, also with full disk caching.
        RequestBuilder<Bitmap> thumbnailRequest = Glide.with(this)
                .asBitmap();
        thumbnailRequest.load(rewardDetails.getMerchantImageUrl());
        thumbnailRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        thumbnailRequest.into(mapImageView);
    }

    @Override
    public void showRedeemResult(RedeemRewardRespose respose) {

        // The server's redeem stamp is kept on the reward. onUseConfirmed later sends it in the
        // use request.
        reward.setUtc_timestamp(respose.getRewards().getStamp());

        // Points are deducted locally from the stored string. For example, "120" minus a 50-point
        // reward is stored as "70". Text that is not numeric makes Integer.valueOf throw
        // NumberFormatException.
        int cu_points = Integer.valueOf(CurrentUser.getInstance(this).getUser().getLevel().getCurrent_points());
        CurrentUser.getInstance(this).getUser().getLevel().setCurrent_points(String.valueOf(cu_points - reward.getPoints()));

        // The response and a Boolean true are posted separately, so subscribers for each event
        // type are reached.
        EventBus.getDefault().post(respose);
        EventBus.getDefault().post(true);

        // These view and padding changes are the same ones that showValidState makes.
        layout_pointsview.setVisibility(View.GONE);
        layout_valid_remain.setVisibility(View.VISIBLE);
        redeemButton.setText(R.string.use_button_text);
        redeemed = true;

        //setting top padding to 0
        layout_mainframe.setPadding(layout_mainframe.getPaddingLeft(), 0, layout_mainframe.getPaddingRight(), layout_mainframe.getPaddingBottom());
        //setting top padding for content title
        contentTitle.setPadding(contentTitle.getPaddingLeft(), 16, contentTitle.getPaddingRight(), contentTitle.getPaddingBottom());

        // This countdown always starts from a full day and ticks every 10 seconds. The first tick
        // shows "24" and "00".
        countDownTimer = new CountDownTimer(DateUtils.DAY_IN_MILLIS, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours are the whole hours left, and minutes are what remains after them. For
                // example, 5,400,000 ms gives "01" and "30".
                textHoursLeft.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                textMinutesLeft.setText(String.format("%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))));

            }

            @Override
            public void onFinish() { }
        }.start();



    }

    @Override
    public void showError(String message) {
        showErrorMessageDialog(message);
    }

    /**
     * Before redeeming, this opens the redeem dialog with the reward's points. Afterwards it opens
     * the use dialog. onRedeemConfirmed and onUseConfirmed are this activity's
     * RewardConfirmCallback methods.
     */
    public void yesButtonClick() {
        if(!redeemed) {
            BaseDialogFragment redeemRewardDialog = RedeemRewardDialog.newInstance(String.valueOf(reward.getPoints()));
            redeemRewardDialog.show(getSupportFragmentManager(), "RedeemRewardDialog");
        } else {
            BaseDialogFragment useRewardDialog = UseRewardDialog.newInstance();
            useRewardDialog.show(getSupportFragmentManager(), "UseRewardDialog");
        }
    }

    @Override
    public void onRedeemConfirmed() {

        // Kid users send the "kid" role and their user id with the redeem. All other users send
        // only the reward id.
        if(CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            getPresenter().redeemReward(new RedeemRewardRequest(reward.getId(), "kid", CurrentUser.getInstance(this).getUser().getId()));
        } else {
            getPresenter().redeemReward(new RedeemRewardRequest(reward.getId()));
        }
    }

    @Override
    public void onUseConfirmed() {
        // type stays "" when the reward has no type or its type is "parent". Any other type sends
        // "kid".
        String type = "";
        if(reward.getType() != null) {
            if (!reward.getType().equals("parent")) {
                type = "kid";
            }
        }

        // Kid users also send their user id. Both branches send the stamp saved by
        // showRedeemResult or carried in from the Intent.
        if(CurrentUser.getInstance(this).getUser().getRole().equals("kid")) {
            getPresenter().useReward(new UseRewardRequest(reward.getId(), type, reward.getUtc_timestamp(), CurrentUser.getInstance(this).getUser().getId()));
        } else {
            getPresenter().useReward(new UseRewardRequest(reward.getId(), type, reward.getUtc_timestamp()));
        }
    }

    @Override
    public void showUseRewardSuccess() {
        // The countdown stops because the reward is now used.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The use time is the device's current time, formatted in the default locale.
        String format = "yyyy-MM-dd, HH:mm a";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        String date = dateFormat.format(new Date());
        reward.setUsed_timestamp(date);
        // The updated reward is posted so that EventBus subscribers can show it as used.
        EventBus.getDefault().post(reward);
        redeemButton.setVisibility(View.GONE);
        layout_valid_remain.setVisibility(View.GONE);
        layout_used.setVisibility(View.VISIBLE);
        textTimeUsed.setText(reward.getUsed_timestamp());
    }

    /**
     * A null color falls back to the accent color. Any other value must be a form Color.parseColor
     * accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    private void applyToolbarColor(String rewardColor) {
        int colorInt;

        if (rewardColor == null) {
            colorInt = ContextCompat.getColor(this, R.color.colorAccent);
        } else
            colorInt = Color.parseColor(rewardColor);

        // The status bar, content scrim and status bar scrim all use one color, so the collapsed
        // header matches the status bar.
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbarLayout, toolbar, colorInt);
        collapsingToolbarLayout.setContentScrimColor(colorInt);
        collapsingToolbarLayout.setStatusBarScrimColor(colorInt);
    }

    /**
     * Switches to the redeemed layout and counts down the validity that remains.
     */
    private void showValidState() {
        layout_pointsview.setVisibility(View.GONE);
        layout_valid_remain.setVisibility(View.VISIBLE);
        redeemButton.setText(R.string.use_button_text);
        redeemed = true;

        //setting top padding to 0
        layout_mainframe.setPadding(layout_mainframe.getPaddingLeft(), 0, layout_mainframe.getPaddingRight(), layout_mainframe.getPaddingBottom());
//        setting top padding for content title
        contentTitle.setPadding(contentTitle.getPaddingLeft(), 16, contentTitle.getPaddingRight(), contentTitle.getPaddingBottom());

        //expires exactly 24 Hours after redeemed


        Calendar rewardExpiresDateCal = Calendar.getInstance();

        // The stamp is parsed in the device's default time zone. If parsing fails, the calendar
        // keeps the current time, so the countdown runs for a full day.
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            rewardExpiresDateCal.setTime(timestampFormat.parse(reward.getTimestamp()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar nowCal = Calendar.getInstance();
        // Expiry is the stamp plus one calendar day. For example, a stamp 6.5 hours old leaves
        // 17.5 hours, shown as "17" and "30".
        rewardExpiresDateCal.add(Calendar.DATE, 1);


        // abs keeps the duration non-negative. When expiry is already past, the value is the time
        // elapsed since expiry.
        long diff = Math.abs(nowCal.getTimeInMillis() - rewardExpiresDateCal.getTimeInMillis());
        countDownTimer = new CountDownTimer(diff, 10000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick also posts the remaining milliseconds as a Long event.
                EventBus.getDefault().post(millisUntilFinished);
                textHoursLeft.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished )));
                textMinutesLeft.setText(String.format("%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))));

            }

            @Override
            public void onFinish() { }
        }.start();
    }

    /**
     * The expired state reuses the used card with an "EXPIRED ON" label. The timestamp has the
     * yyyy-MM-dd HH:mm:ss form, as in showValidState. If parsing fails, the shown date is null.
     */
    private void showExpiredState() {

        redeemButton.setVisibility(View.GONE);
        layout_pointsview.setVisibility(View.GONE);
        layout_valid_remain.setVisibility(View.GONE);
        layout_mainframe.setPadding(layout_mainframe.getPaddingLeft(), 0, layout_mainframe.getPaddingRight(), layout_mainframe.getPaddingBottom());
        contentTitle.setPadding(contentTitle.getPaddingLeft(), 16, contentTitle.getPaddingRight(), contentTitle.getPaddingBottom());
        layout_used.setVisibility(View.VISIBLE);

        String format = "yyyy-MM-dd, HH:mm a";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        String date = null;
        try {
            // The stored stamp is reformatted into the same display pattern that
            // showUseRewardSuccess uses.
            date = dateFormat.format(timestampFormat.parse(reward.getTimestamp()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        textTimeUsed.setText(date);
        textTimeUsed.setTextColor(getResources().getColor(R.color.colorAccent));
        textUsedOn.setText("EXPIRED ON");
    }

    /**
     * Fills the used card with the recorded use stamp. Unlike showExpiredState, it leaves the
     * label text and color unchanged.
     */
    private void showUsedState() {

        redeemButton.setVisibility(View.GONE);
        layout_pointsview.setVisibility(View.GONE);
        layout_valid_remain.setVisibility(View.GONE);
        layout_mainframe.setPadding(layout_mainframe.getPaddingLeft(), 0, layout_mainframe.getPaddingRight(), layout_mainframe.getPaddingBottom());
        contentTitle.setPadding(contentTitle.getPaddingLeft(), 16, contentTitle.getPaddingRight(), contentTitle.getPaddingBottom());
        layout_used.setVisibility(View.VISIBLE);
        textTimeUsed.setText(reward.getUsed_stamp());
    }
}
