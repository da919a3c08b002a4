/*
 * Shows one merchant passed in the intent extra "merchant". onCreate asks the presenter to load
 * the merchant's details with the user's current points, then fills the header and theme colour
 * from the list data. The presenter later calls showMerchantDetails, which builds the details,
 * rewards and ratings tabs, shows any popup dialogs and sets up the receipt button. A
 * MerchantRating event on the EventBus reloads the details and marks the ratings tab to open when
 * they arrive. Kid users get KidTheme, the default colour and no receipt button.
 */
package io.iproject.koha.ui.merchantdetails.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.callbacks.MerchantDialogListener;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.merchantdetails.MerchantDetails;
import io.iproject.koha.data.model.merchantdetails.MerchantRating;
import io.iproject.koha.data.model.merchantdetails.notification.MerchantNotificationRequest;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.merchantdetails.main.details.MerchantDetailsDetailsFragment;
import io.iproject.koha.ui.merchantdetails.main.ratings.MerchantDetailsRatingFragment;
import io.iproject.koha.ui.merchantdetails.main.rewards.MerchantDetailsRewardsFragment;
import io.iproject.koha.ui.merchantdetails.rating.main.MerchantSubmitRatingActivity;
import io.iproject.koha.ui.transaction.TransactionActivity;
import io.iproject.koha.utils.TabPagerAdapter;
import io.iproject.koha.utils.UiUtils;
import io.iproject.koha.views.dialogs.MerchantAskRateDialog;
import io.iproject.koha.views.dialogs.MerchantPushDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class MerchantDetailsActivity extends BaseActivity<MerchantDetailsPresenter> implements MerchantDetailsView, MerchantDialogListener, TabLayout.OnTabSelectedListener {

    AppBarLayout appBarLayout;

    CollapsingToolbarLayout collapsingToolbarLayout;

    Toolbar toolbar;

    TabLayout tabLayout;

    ViewPager viewPager;

    ImageView merchantImageView;

    TextView titleBottom;

    TextView subTitleBottom;

    TextView title2TextView;

    FloatingActionButton receiptActionButton;

    private Merchant merchant;
    private MerchantDetails merchantDetails;
    /**
     * Set by onEvent after a rating is posted; showMerchantDetails then jumps to tab index 2, the
     * ratings tab.
     */
    private boolean ratingTabPending = false;
    /**
     * Null until the first details arrive, which is why onDestroy checks it.
     */
    private TabPagerAdapter pagerAdapter;

    /**
     * Method to update header in merchant details
     */
    private void updateHeader() {

        // A single-space title with a transparent expanded colour keeps the toolbar's own title
        // out of view while expanded; the merchant name is shown in titleBottom instead.
        collapsingToolbarLayout.setTitle(" ");
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        ViewGroup.LayoutParams layoutParams = title2TextView.getLayoutParams();
        // The height grows by twice the status bar height, so a 24 px status bar adds 48 px.
        layoutParams.height += (UiUtils.getStatusBarHeight(getResources())) * 2;

        // The merchant image loads with a cross-fade and with Glide's ALL disk cache strategy.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(MerchantDetailsActivity.this).load(merchant.getImageUrl());
        drawableRequestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        drawableRequestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        drawableRequestBuilder.into(merchantImageView);

        titleBottom.setText(merchant.getName());
        // Coming-soon merchants get no receipt button here; showMerchantDetails decides again once
        // the details arrive.
        receiptActionButton.setVisibility((merchant.getComingSoon()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Method to show school required dialog
     */
    private void showSchoolRequiredDialog() {

        final DialogInterface.OnClickListener cancelListener = (dialog, which) -> dialog.dismiss();
        // Confirming restarts MainDashboardActivity in a new, cleared task with extra init=schools
        // and finishes this screen.
        final DialogInterface.OnClickListener okListener = (dialog, which) -> {
            dialog.dismiss();

            Intent intent = new Intent(MerchantDetailsActivity.this, MainDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("init", "schools");
            startActivity(intent);
            MerchantDetailsActivity.this.finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        };

        showMessageDialog(getString(R.string.errors_school_not_selected_message), R.string.merchant_details_pick_school, okListener, 2131755079, cancelListener);
    }

    /**
     * Apply merchant theme color
     */
    private void applyThemeColor(final String color) {

        // The default is the current theme's colorPrimary, which for kid users comes from the
        // KidTheme set in getLayout.
        final TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int defaultColor = typedValue.data;

        // A null colour keeps the default. Otherwise the string must be in a form Color.parseColor
        // accepts, such as "#FF5722", or the call throws.
        int dominantColor = (color == null) ? defaultColor : Color.parseColor(color);

        // Kid users always get the default colour, whatever the merchant's colour is.
        if (CurrentUser.getInstance(this).getUser().getRole().equals("kid"))
            dominantColor = defaultColor;

        tabLayout.setBackgroundColor(dominantColor);
        // The same colour goes to the tab strip, the status bar behind the collapsing toolbar and
        // both scrims, so the header stays one colour when collapsed.
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbarLayout, toolbar, dominantColor);
        collapsingToolbarLayout.setContentScrimColor(dominantColor);
        collapsingToolbarLayout.setStatusBarScrimColor(dominantColor);
    }

    /**
     * Forwards the index as a merchant notification request
     */
    @Override
    public void onNotificationAction(int action) {
        sendNotification(action);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showMerchantDetails(MerchantDetails merchantDetails) {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        this.merchantDetails = merchantDetails;
        // Category icon and colour come from the list item, not the details response, and are
        // copied onto the details before the tabs receive them.
        this.merchantDetails.setCategoryIcon(merchant.getCategoryIcon());
        this.merchantDetails.setColor(merchant.getColor());

        try {

            // Shortens the address to its second part plus its third part with digits stripped, so
            // "A, B, C 123" becomes "B C ". Any exception while shortening falls back to the whole
            // address.
            String[] addressParts = this.merchantDetails.getAddress().getAddress().split(", ");
            if (addressParts.length >= 2)
                subTitleBottom.setText(addressParts[1] + " " + addressParts[2].replaceAll("\\d", ""));
            else
                subTitleBottom.setText(this.merchantDetails.getAddress().getAddress());

        } catch (Exception e) {
            subTitleBottom.setText(this.merchantDetails.getAddress().getAddress());
        }

        // Tabs are added in the order details, rewards, ratings, which makes the ratings tab index
        // 2. The distance is formatted to two decimals, so 1.234 becomes "1.23".
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addFragmentWithTitleResId(MerchantDetailsDetailsFragment.newInstance(this.merchantDetails, String.format("%.02f", merchant.getDistance())), R.string.merchant_details_details);
        pagerAdapter.addFragmentWithTitleResId(MerchantDetailsRewardsFragment.newInstance(this.merchantDetails.getMerchantRewards(), merchantDetails.isPush(), this.merchantDetails.getSpecials()), R.string.merchant_details_rewards);
        pagerAdapter.addFragmentWithTitleResId(MerchantDetailsRatingFragment.newInstance(this.merchantDetails.getMerchantRating(), merchantDetails.getId(), merchantDetails.getMerchantRatingOptions(), merchantDetails.isUser_can_rate(), merchantDetails.isUser_can_rate_transaction()), R.string.merchant_details_rating_and_reviews);

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles; the selection listener is
        // added afterwards to control the receipt button.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);

        if (ratingTabPending)
            viewPager.setCurrentItem(2);

        // The ask-to-rate dialog and the push dialog each depend on their own flag, so both can
        // appear together.
        if (this.merchantDetails.isRatePopup()) {
            MerchantAskRateDialog askRateDialog = MerchantAskRateDialog.newInstance(merchant.getName());
            askRateDialog.show(getSupportFragmentManager(), MerchantAskRateDialog.class.getSimpleName());
        }

        if (this.merchantDetails.isPushPopup()) {
            MerchantPushDialog pushDialog = MerchantPushDialog.newInstance(merchant.getName());
            pushDialog.show(getSupportFragmentManager(), MerchantPushDialog.class.getSimpleName());
        }

        // A null merchant colour leaves the button's default tint.
        if (this.merchantDetails.getColor() != null)
            receiptActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(merchantDetails.getColor())));

        // This check overrides the visibility set in updateHeader: kids and coming-soon merchants
        // get no receipt button.
        if (CurrentUser.getInstance(this).getUser().getRole().equals("kid") || merchant.getComingSoon())
            receiptActionButton.setVisibility(View.GONE);
        else
            receiptActionButton.setVisibility(View.VISIBLE);
    }

    public void sendNotification(Integer action) {
        getPresenter().sendNotification(new MerchantNotificationRequest(merchant.getId(), action));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {

        // For coming-soon merchants a tab change leaves the button as it is; otherwise the button
        // shows only on the first tab, the details tab.
        if (!merchant.getComingSoon()) {
            if (tab.getPosition() == 0)
                receiptActionButton.show();
            else
                receiptActionButton.hide();
        }
    }

    @Override
    public int getLayout() {
        // setTheme only affects views inflated afterwards, so the kid theme is chosen here, before
        // the layout is returned and inflated.
        if (CurrentUser.getInstance(this).getUser().getRole().equals("kid"))
            setTheme(R.style.KidTheme);
        return R.layout.activity_merchant_details;
    }

    @Override
    public void initPresenter() {
        setPresenter(new MerchantDetailsPresenter(ApiClient.createApi(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used below, such as toolbar, must already be bound when the base onCreate
        // returns.
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showBackButton();
        merchant = (Merchant) getIntent().getSerializableExtra("merchant");

        // The user's current points are passed as a string; the presenter parses them to mark
        // which rewards can be redeemed.
        getPresenter().loadMerchantDetails(merchant, CurrentUser.getInstance(this).getUser().getLevel().getCurrent_points());

        updateHeader();
        applyThemeColor(merchant.getColor());

        // EventBus rejects a second registration of the same subscriber, which is why the check
        // comes first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The collapsing header takes a third of the screen height, so a 1920 px screen gives 640
        // px.
        collapsingToolbarLayout.getLayoutParams().height = UiUtils.getScreenHeight(getWindowManager()) / 3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate so that no further rating events reach this
        // screen.
        EventBus.getDefault().unregister(this);

        if (pagerAdapter != null) {
            try {
                // Failures while clearing the pager adapter are logged as JSON and do not
                // interrupt teardown.
                pagerAdapter.clear();
            } catch (Exception e) {
                Log.e("Exception", new Gson().toJson(e));
            }
        }
    }

    @Subscribe
    public void onEvent(final MerchantRating merchantRating) {

        // The flag is set before the reload so that the reload's showMerchantDetails opens the
        // ratings tab.
        ratingTabPending = true;

        getPresenter().loadMerchantDetails(merchant, CurrentUser.getInstance(this).getUser().getLevel().getCurrent_points());
        // Marks the current details as no longer rateable until the reload replaces them.
        merchantDetails.setUser_can_rate(false);
    }

    /**
     * Method when receiptActionButton clicked
     */
    public void setReceiptActionButton() {

        // Receipts need a selected school; without one, the user is offered a move to the
        // dashboard with init=schools.
        if (CurrentUser.getInstance(this).getUser().getSelectedSchool() != null) {
            Intent intent = new Intent(this, TransactionActivity.class);
            intent.putExtra("merchantName", merchant.getReceiptName());
            startActivity(intent);
        } else
            showSchoolRequiredDialog();
    }

    @Override
    public void onRateRequested() {

        // The rating screen gets the current rating, the merchant id and the rating options from
        // the loaded details, so this needs the details to have arrived.
        Intent intent = new Intent(this, MerchantSubmitRatingActivity.class);
        intent.putExtra("merchant_rating", merchantDetails.getMerchantRating());
        intent.putExtra("merchant_id", merchantDetails.getId());
        intent.putExtra("merchant_rating_options", merchantDetails.getMerchantRatingOptions());
        startActivity(intent);
    }
}
