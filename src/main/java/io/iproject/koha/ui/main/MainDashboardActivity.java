/*
 * Runs the signed-in main screen: a drawer whose header shows the user's name and level progress,
 * a role-dependent menu, a content area that swaps one fragment per tab, and an announcement list.
 * onCreate's setup reads user and loginResponse without setting them, so it relies on getLayout
 * having filled both from CurrentUser. showUser replaces them whenever the presenter delivers a
 * fresh profile, then rebuilds the header and menu. Tab changes go through onItemClick, which
 * opens the referral and merchant dialogs directly and otherwise replaces the content only when
 * the item differs from currentNavigationItem. That field, showOptionsMenu and the app-bar colour
 * are shared state that onItemClick, createFragment, settingsClick and onBackPressed keep in step.
 */
package io.iproject.koha.ui.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import io.iproject.koha.R;
import io.iproject.koha.adapters.AnnouncementAdapter;
import io.iproject.koha.adapters.DividerDecoration;
import io.iproject.koha.adapters.ItemSpacingDecoration;
import io.iproject.koha.adapters.NavigationAdapter;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.TriggerCallback;
import io.iproject.koha.data.model.announcements.Announcements;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.model.navigation.NavigationItem;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.NavigationTab;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.main.dashboard.MainDashboardFragment;
import io.iproject.koha.ui.main.kids.KidsMainFragment;
import io.iproject.koha.ui.main.merchants.list.MerchantsListFragment;
import io.iproject.koha.ui.main.missions.MissionsMainFragment;
import io.iproject.koha.ui.main.parents.ParentsMainFragment;
import io.iproject.koha.ui.main.rewards.RewardsMainFragmentListener;
import io.iproject.koha.ui.main.settings.SettingsMainFragment;
import io.iproject.koha.ui.main.transactions.TransactionMainFragment;
import io.iproject.koha.ui.schools.SchoolsFragment;
import io.iproject.koha.ui.tour.PagerTourActivity;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.CommunicationUtils;
import io.iproject.koha.utils.MenuDataProvider;
import io.iproject.koha.utils.UiUtils;
import io.iproject.koha.views.AvatarProgressView;
import io.iproject.koha.views.MaxSizeRecyclerView;
import io.iproject.koha.views.dialogs.BadgeEarnedDialog;
import io.iproject.koha.views.dialogs.BonusSignUpDialog;
import io.iproject.koha.views.dialogs.InviteRelationDialog;
import io.iproject.koha.views.dialogs.LevelUpDialog;
import io.iproject.koha.views.dialogs.MerchantSuggestDialog;
import io.iproject.koha.views.dialogs.MoreBadgesDialog;
import io.iproject.koha.views.dialogs.PromoterDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainDashboardActivity extends BaseActivity<MainPresenter> implements NavigationAdapter.OnItemClickListener, MainView,
        TriggerCallback {

    /**
     * Drawer menu list; setupNavigation caps its height and gives it a new adapter on each call.
     */
    MaxSizeRecyclerView navigationRecyclerView;

    RecyclerView announcementRecyclerView;

    ImageView mIvFacebook;

    ImageView mIvInstagram;

    ImageView mIvTwitter;

    ImageView mIvYoutube;

    DrawerLayout drawerLayout;

    TextView nameTextView;

    TextView levelTextView;

    AvatarProgressView avatarProgressView;

    RoundedLetterView rlv_name_view;

    TextView pointsTextView;

    AppBarLayout appBarLayout;

    Toolbar toolbar;

    /**
     * Stays null until onItemClick commits a first fragment; updateHeader checks for null because
     * onCreate calls it before that happens.
     */
    private FragmentManager fragmentManager;
    /**
     * Tab whose fragment is shown. It is null after settingsClick, so the next Back goes to the
     * dashboard and the next tab choice always counts as a change.
     */
    private NavigationItem currentNavigationItem;
    private User user;
    private UserLoginResponse loginResponse;
    /**
     * Hamburger icon captured in onCreate after the drawer toggle installs it, so onResume can
     * restore it after hiding it.
     */
    private Drawable navigationIcon;

    /**
     * Read by onCreateOptionsMenu. createFragment resets it to false and sets it back to true only
     * for the KIDS and PARENTS tabs.
     */
    private boolean showOptionsMenu = false;

    /**
     * Binds each social icon to open its page through CommunicationUtils; the Instagram and
     * Twitter helpers take a profile handle, the others a full URL.
     */
    private void setupSocialLinks() {
        mIvFacebook.setOnClickListener(view -> {
            CommunicationUtils.openFacebook(this, "https://www.facebook.com/ExamplePage/");
        });

        mIvInstagram.setOnClickListener(view -> {
            CommunicationUtils.openInstagram(this, "example.profile");
        });

        mIvTwitter.setOnClickListener(view -> {
            CommunicationUtils.openTwitter(this, "example_profile");
        });

        mIvYoutube.setOnClickListener(view -> {
            CommunicationUtils.openUrl(this, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?view_as=subscriber");
        });
    }

    /**
     * Kid accounts get MenuDataProvider.getNavigationItems and every other role gets the
     * transaction menu; user.getRole() must be non-null. Runs from onCreate and again from
     * showUser, so each profile reload installs a fresh adapter.
     */
    private void setupNavigation() {
        NavigationAdapter navigationAdapter = null;

        if (user.getRole().equals("kid")) {
            navigationAdapter = new NavigationAdapter(this, MenuDataProvider.getNavigationItems(this), this);
        } else {
            navigationAdapter = new NavigationAdapter(this, MenuDataProvider.getTransactionNavigationItems(this), this);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cap is three screen heights, e.g. a 1920 px tall display gives a 5760 px maximum.
        navigationRecyclerView.setMaxHeight(metrics.heightPixels * 3f);
        navigationRecyclerView.setLayoutManager(linearLayoutManager);
        navigationRecyclerView.setHasFixedSize(true);
        navigationRecyclerView.setAdapter(navigationAdapter);
        navigationRecyclerView.setNestedScrollingEnabled(false);
        // The list is rebuilt on every profile reload; one divider decoration is enough.
        if (navigationRecyclerView.getItemDecorationCount() == 0) {
            navigationRecyclerView.addItemDecoration(new DividerDecoration(this));
        }
    }

    /**
     * Fills the drawer header from user. The ring animates over 1000 ms to points / max_points as
     * a percentage, e.g. "50" and "200" give 25. Every level field is a string and must parse as a
     * number, or this throws.
     */
    private void updateHeader() {
        avatarProgressView.animateProgress(Float.parseFloat(user.getLevel().getPoints()) / Float.parseFloat(user.getLevel().getMax_points()) * 100,
                1000);

        avatarProgressView.setExtraPadding(getResources().getDimensionPixelSize(R.dimen.default_small_padding));

        // With an avatar URL the letter view is hidden and the Glide request (centre crop,
        // cross-fade, circle crop) is handed to avatarProgressView to load.
        if (user.getAvatar() != null) {
            rlv_name_view.setVisibility(View.GONE);
            RequestBuilder<Drawable> avatarRequest = Glide.with(this).load(user.getAvatar());
            avatarRequest.apply(RequestOptions.centerCropTransform());
            avatarRequest.transition(DrawableTransitionOptions.withCrossFade());
            avatarRequest.apply(RequestOptions.bitmapTransform(new CropCircleTransformation()));
            avatarProgressView.bindGlideManager(avatarRequest);
        } else {
            // Without an avatar the letter view shows the first character of the name, so the name
            // must be non-empty.
            rlv_name_view.setTitleText(user.getName().substring(0, 1));
        }

        nameTextView.setText(user.getName() + " " + user.getSurname());
        levelTextView.setText(getString(R.string.level_number, Integer.parseInt(user.getLevel().getLevel())));
        pointsTextView.setText(getString(R.string.points, Integer.parseInt(user.getLevel().getCurrent_points())));

        // Only kid accounts switch the ring and texts to the accent colour; other roles keep the
        // layout's colours.
        if (user.getRole().equals("kid")) {
            avatarProgressView.setCircleColor(getResources().getColor(R.color.colorAccent));
            levelTextView.setTextColor(getResources().getColor(R.color.colorAccent));
            pointsTextView.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // Refresh the dashboard fragment if it is already shown
        if (fragmentManager != null && fragmentManager.findFragmentByTag("MainDashboardFragment") != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Turns off reordering so the detach and attach below stay two separate steps instead
            // of cancelling each other out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                transaction.setReorderingAllowed(false);
            }

            Fragment mainDashboardFragment = fragmentManager.findFragmentByTag("MainDashboardFragment");
            // Detaching and re-attaching the dashboard fragment makes it rebuild its view, so it
            // shows the new user data. commitNowAllowingStateLoss applies this at once, even after
            // state is saved.
            transaction.detach(mainDashboardFragment);
            transaction.attach(mainDashboardFragment);
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Links the toolbar's hamburger icon to the drawer. The overridden callbacks only call super;
     * syncState sets the icon to match the drawer's current open or closed state.
     */
    private void setupDrawerToggle(Toolbar toolbar) {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_navigation,
                R.string.close_navigation) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }
        };

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Opens the section by building its menu item and sending it through onItemClick, so the usual
     * change check, colour handling and title update apply.
     */
    public void openKidsSection() {
        onItemClick(new NavigationItem(R.drawable.ic_children, R.string.navigation_kids, NavigationTab.KIDS));
    }

    public void openSchoolsSection() {
        onItemClick(new NavigationItem(R.drawable.ic_school_menu, R.string.schools, NavigationTab.SCHOOLS));
    }

    /**
     * Uses the longer NavigationItem constructor, passing the same string twice and -1, unlike the
     * other shortcuts.
     */
    public void openTransactionsSection() {
        onItemClick(new NavigationItem(R.drawable.ic_transactions_menu, R.string.txn_header, R.string.txn_header, -1,
                NavigationTab.TRANSACTIONS));
    }

    public void reloadUserProfile() {
        getPresenter().loadUserProfile();
    }

    @Override
    public void onItemClick(NavigationItem navigationItem) {
        BaseDialogFragment dialogFragment;

        // The referral and merchant-suggestion entries only open dialogs; currentNavigationItem
        // and the shown fragment stay as they were.
        if (navigationItem.getNavigationAction().equals(NavigationTab.REFER_A_FRIEND)) {
            dialogFragment = MoreBadgesDialog.newInstance(loginResponse.getUser().getReferralCode());
            dialogFragment.show(getSupportFragmentManager(), "MoreBadgesDialog");
        } else if (navigationItem.getNavigationAction().equals(NavigationTab.SUGGEST_MERCHANT)) {
            dialogFragment = MerchantSuggestDialog.newInstance();
            dialogFragment.show(getSupportFragmentManager(), "MoreBadgesDialog");
        } else {
            // Leaving the KIDS tab, which turned the app bar dark blue in createFragment, restores
            // the primary colour. On Lollipop and later this is animated together with the status
            // bar.
            if (currentNavigationItem != null && currentNavigationItem.equals(new NavigationItem(R.drawable.ic_children,
                    R.string.navigation_kids, NavigationTab.KIDS))) {
                if (!currentNavigationItem.equals(navigationItem)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        UiUtils.animateStatusBarAndAppBar(this, appBarLayout, getResources().getColor(R.color.colorPrimary));
                    } else {
                        UiUtils.setAppBarColor(appBarLayout, getResources().getColor(R.color.colorPrimary));
                    }
                }
            }

            // Choosing an item equal to the current one does nothing except close the drawer.
            if (currentNavigationItem == null || !currentNavigationItem.equals(navigationItem)) {
                currentNavigationItem = navigationItem;
                Fragment fragment = createFragment(navigationItem);

                // createFragment returns null for tabs it has no case for; the content then stays
                // as it is, although currentNavigationItem has already been updated.
                if (fragment != null) {
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = null;

                    // Only the dashboard is tagged, because updateHeader looks it up by this tag
                    // to refresh it.
                    if (fragment instanceof MainDashboardFragment) {
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.content, fragment, "MainDashboardFragment");
                    } else {
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.content, fragment);
                    }

                    transaction.commit();
                    setActivityTitle(navigationItem.getNavigationTitle());
                }
            }
        }

        // Reached on every path, so any menu choice closes the drawer.
        drawerLayout.closeDrawers();
    }

    @Override
    public void showLevelUp(Integer level, boolean promoter) {
        LevelUpDialog.newInstance(level, promoter).show(getSupportFragmentManager(), "LevelUpDialog");
    }

    @Override
    public void showBadgePopup(String points, String badgeName) {
        BadgeEarnedDialog.newInstance(points, badgeName).show(getSupportFragmentManager(), "BadgeEarnedDialog");
    }

    /**
     * Maps a tab to a new fragment and updates the toolbar for it. The options-menu flag is reset
     * and the menu invalidated first, and KIDS and PARENTS turn it back on. KIDS also recolours
     * the app bar here, before the caller commits the fragment.
     */
    public Fragment createFragment(NavigationItem navigationItem) {
        Fragment fragment = null;
        showOptionsMenu = false;
        invalidateOptionsMenu();

        switch (navigationItem.getNavigationAction()) {
            case DASHBOARD:
                fragment = MainDashboardFragment.newInstance();
                break;
            case KIDS:
                showOptionsMenu = true;
                invalidateOptionsMenu();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    UiUtils.animateStatusBarAndAppBar(this, appBarLayout, getResources().getColor(R.color.colorDarkBlue));
                } else {
                    UiUtils.setAppBarColor(appBarLayout, getResources().getColor(R.color.colorDarkBlue));
                }
                fragment = KidsMainFragment.newInstance();
                break;
            case WEEKLY_MISSION:
                fragment = MissionsMainFragment.newInstance();
                break;
            case PARENTS:
                showOptionsMenu = true;
                invalidateOptionsMenu();
                fragment = ParentsMainFragment.newInstance();
                break;
            case REWARDS:
                fragment = RewardsMainFragmentListener.newInstance();
                break;
            case TRANSACTIONS:
                fragment = TransactionMainFragment.newInstance();
                break;
            case SCHOOLS:
                fragment = SchoolsFragment.newInstance();
                break;
            case MERCHANTS:
                fragment = MerchantsListFragment.newInstance();
                break;
        }

        return fragment;
    }

    /**
     * Stores the new login response in the CurrentUser singleton, so getLayout and other screens
     * read the same data. Then the header is refreshed from it and the menu is rebuilt.
     */
    @Override
    public void showUser(UserLoginResponse result) {
        CurrentUser.getInstance(this).setUser(result.getUser());
        CurrentUser.getInstance(this).setUserLoginResponse(result);
        this.user = result.getUser();
        this.loginResponse = result;
        updateHeader();
        setupNavigation();
    }

    @Override
    public void showTransactionPopup(String amount) {
        BonusSignUpDialog.newInstance(amount).show(getSupportFragmentManager(), "BonusSignUpDialog");
    }

    /**
     * Loads user and loginResponse from CurrentUser before anything else reads them. Kid accounts
     * switch to TransparentTheme here, because a theme has to be set before the layout is
     * inflated.
     */
    @Override
    public int getLayout() {
        loginResponse = CurrentUser.getInstance(this).getUserLoginResponse();
        this.user = loginResponse.getUser();

        if (user.getRole().equals("kid")) {
            setTheme(R.style.TransparentTheme);
        }

        return R.layout.activity_main;
    }

    @Override
    public void showPromoterPopup() {
        PromoterDialog.newInstance().show(getSupportFragmentManager(), "PromoterDialog");
    }

    /**
     * Opens the tour with the fromMenu extra and closes the drawer.
     */
    public void helpClick() {
        Intent intent = new Intent(this, PagerTourActivity.class);
        intent.putExtra("fromMenu", true);
        startActivity(intent);
        drawerLayout.closeDrawers();
    }

    /**
     * Shows settings without going through onItemClick. Non-kid users get the primary app-bar
     * colour back. The fragment is tagged with an empty string, so updateHeader's dashboard lookup
     * never matches it.
     */
    public void settingsClick() {
        showOptionsMenu = false;
        invalidateOptionsMenu();

        if (!user.getRole().equals("kid")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UiUtils.animateStatusBarAndAppBar(this, appBarLayout, getResources().getColor(R.color.colorPrimary));
            } else {
                UiUtils.setAppBarColor(appBarLayout, getResources().getColor(R.color.colorPrimary));
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, SettingsMainFragment.newInstance(), "");
        transaction.commit();
        setActivityTitle(R.string.settings);
        currentNavigationItem = null;
        drawerLayout.closeDrawers();
    }


    @Override
    public void initPresenter() {
        setPresenter(new MainPresenter(ApiClient.createApi(this), AppPreferences.getInstance(this)));
    }

    /**
     * Builds a new adapter, layout manager and spacing decoration each time the presenter delivers
     * announcements.
     */
    @Override
    public void showAnnouncements(List<Announcements> announcements) {
        AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(announcements);
        announcementRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        announcementRecyclerView.setHasFixedSize(false);
        announcementRecyclerView.setNestedScrollingEnabled(false);
        announcementRecyclerView.setAdapter(announcementAdapter);
        announcementRecyclerView.addItemDecoration(new ItemSpacingDecoration(this, R.dimen.default_padding_small));
    }

    /**
     * Back closes an open drawer first. From any screen other than the dashboard, including
     * settings where currentNavigationItem is null, it returns to the dashboard. Only on the
     * dashboard does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            if (currentNavigationItem == null) {
                NavigationItem dashboardItem = new NavigationItem(R.drawable.ic_dashboard, R.string.dashboard,
                        NavigationTab.DASHBOARD);
                onItemClick(dashboardItem);
            } else {
                if (currentNavigationItem.equals(new NavigationItem(R.drawable.ic_dashboard, R.string.dashboard,
                        NavigationTab.DASHBOARD))) {
                    super.onBackPressed();
                } else {
                    NavigationItem dashboardItem = new NavigationItem(R.drawable.ic_dashboard, R.string.dashboard,
                            NavigationTab.DASHBOARD);
                    onItemClick(dashboardItem);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar has to be the action bar before the drawer toggle attaches to it, and
        // navigationIcon is read only after the toggle has set the icon.
        setSupportActionBar(toolbar);
        setupDrawerToggle(toolbar);
        setupNavigation();
        setupSocialLinks();
        navigationIcon = toolbar.getNavigationIcon();

        // Asks for fine location access; the answer is only logged.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    Log.d(toString(), String.valueOf(granted));
                });

        getPresenter().loadAnnouncements();
        getPresenter().loadCategories();
        getPresenter().registerPush();
        updateHeader();
        // The dashboard is always committed first; the init extra below may then switch to another
        // section.
        onItemClick(new NavigationItem(R.drawable.ic_dashboard, R.string.dashboard, NavigationTab.DASHBOARD));

        // A login action of "first_login_100_points" shows the bonus dialog and sets FIRST_LOGIN
        // to true. The action is cleared in CurrentUser so a recreated activity does not show the
        // dialog again. Any other action sets the flag to false, and with no action the presenter
        // decides which popups to show.
        if (loginResponse.getAction() != null) {
            if (loginResponse.getAction().getAction().equals("first_login_100_points")) {
                CurrentUser.getInstance(this).getUserLoginResponse().getAction().setAction("");
                AppPreferences.getInstance(this).putBoolean(PreferenceKey.FIRST_LOGIN, true);
                BonusSignUpDialog.newInstance(null).show(getSupportFragmentManager(), "BonusSignUpDialog");
            } else {
                AppPreferences.getInstance(this).putBoolean(PreferenceKey.FIRST_LOGIN, false);
            }
        } else {
            getPresenter().showUserPopups(user);
        }

        // The "init" extra can open the schools or transactions section straight away; any other
        // value, or none, leaves the dashboard.
        String initOption = getIntent().getStringExtra("init");

        if (initOption != null && initOption.equals("schools")) {
            openSchoolsSection();
        } else if (initOption != null && initOption.equals("transactions")) {
            openTransactionsSection();
        }
    }

    /**
     * The home menu is inflated only when showOptionsMenu is set; returning true still lets the
     * menu be displayed, empty or not.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showOptionsMenu) {
            getMenuInflater().inflate(R.menu.menu_home, menu);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives Boolean events posted on the default EventBus; true reloads the profile and false
     * is ignored.
     */
    @Subscribe
    public void onEvent(Boolean refreshProfile) {
        if (refreshProfile) {
            reloadUserProfile();
        }
    }

    /**
     * The add-parent item, present only in the home menu, opens the invite dialog; other items go
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuAddParent:

                InviteRelationDialog.newInstance().show(getSupportFragmentManager(), "InviteRelationDialog");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Users without a selected school get no hamburger icon and a drawer locked closed; once a
     * school is set, the icon saved in onCreate returns and the drawer unlocks.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (user.getSelectedSchool() == null) {
            toolbar.setNavigationIcon(null);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            toolbar.setNavigationIcon(navigationIcon);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // Unregisters on return to the foreground, paired with the registration in onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Events are received only while this screen is in the background
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each trigger reloads the profile, which reaches showUser through the presenter.
     */
    @Override
    public void onTriggered() {
        reloadUserProfile();
    }
}
