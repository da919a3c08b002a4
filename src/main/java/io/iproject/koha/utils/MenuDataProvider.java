/*
 * Builds fresh lists of tour pages and navigation entries from resource ids on every call, so
 * callers may modify what they receive. The two navigation lists also read the current user's
 * rewards value, so CurrentUser.getInstance(context).getUser() must return a user when they are
 * called.
 */
package io.iproject.koha.utils;

import android.content.Context;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.navigation.NavigationItem;
import io.iproject.koha.data.model.tour.TourObject;
import io.iproject.koha.keys.NavigationTab;
import io.iproject.koha.keys.PermissionType;

import java.util.ArrayList;
import java.util.List;

public class MenuDataProvider {

    /**
     * Seven pages: five image pages with a title and message, then two permission pages for
     * location access and push notifications. Both permission pages use the title_turn_on_gps
     * text.
     */
    public static List<TourObject> getTourItems() {
        List<TourObject> tourObjects = new ArrayList<>();
        tourObjects.add(new TourObject(R.drawable.tour1, R.string.tour_item_title_1,
                R.string.tour_item_message_1, false, false));
        tourObjects.add(new TourObject(R.drawable.tour2, R.string.tour_item_title_2,
                R.string.tour_item_message_2, false, false));
        tourObjects.add(new TourObject(R.drawable.tour3, R.string.tour_item_title_3,
                R.string.tour_item_message_3, false, false));
        tourObjects.add(new TourObject(R.drawable.tour4, R.string.tour_item_title_4,
                R.string.tour_item_message_4, false, false));
        tourObjects.add(new TourObject(R.drawable.tour5, R.string.tour_item_title_5,
                R.string.tour_item_message_5, false, false));
        // Here the string id comes before the drawable id, unlike the image pages above, and a
        // PermissionType and a message string follow.
        tourObjects.add(new TourObject(R.string.title_turn_on_gps, R.drawable.location_icon,
                PermissionType.LOCATION_ACCESS, R.string.permission_location, false,
                false));
        tourObjects.add(new TourObject(R.string.title_turn_on_gps, R.drawable.bell_icon,
                PermissionType.PUSH_NOTIFICATIONS, R.string.permission_notifications, false,
                false));
        return tourObjects;
    }

    /**
     * Four pages: a welcome page built from one string with both flags true, then three
     * instruction pages with the first flag true and the second false.
     */
    public static List<TourObject> getOnboardingTourItems() {
        List<TourObject> tourObjects = new ArrayList<>();
        tourObjects.add(new TourObject(R.string.welcome, true, true));
        tourObjects.add(new TourObject(R.drawable.instructions_1, R.string.message_title_1,
                R.string.message_1, true, false));
        tourObjects.add(new TourObject(R.drawable.instructions_2, R.string.message_title_2,
                R.string.message_2, true, false));
        tourObjects.add(new TourObject(R.drawable.instructions_3, R.string.message_title_3,
                R.string.message_3, true, false));
        return tourObjects;
    }

    /**
     * Matches the first three pages of getTourItems, except that the first page uses the tour1_1
     * image instead of tour1.
     */
    public static List<TourObject> getShortTourItems() {
        List<TourObject> tourObjects = new ArrayList<>();
        tourObjects.add(new TourObject(R.drawable.tour1_1, R.string.tour_item_title_1,
                R.string.tour_item_message_1, false, false));
        tourObjects.add(new TourObject(R.drawable.tour2, R.string.tour_item_title_2,
                R.string.tour_item_message_2, false, false));
        tourObjects.add(new TourObject(R.drawable.tour3, R.string.tour_item_title_3,
                R.string.tour_item_message_3, false, false));
        return tourObjects;
    }

    /**
     * Six entries; only the rewards entry carries an extra value, the user's rewards.
     */
    public static List<NavigationItem> getNavigationItems(Context context) {
        List<NavigationItem> navigationItems = new ArrayList<>();
        navigationItems.add(
                new NavigationItem(R.drawable.dashboard, R.string.tab_dashboard, NavigationTab.DASHBOARD));
        navigationItems.add(
                new NavigationItem(R.drawable.nearby_merchants, R.string.tab_merchants,
                        NavigationTab.MERCHANTS));
        navigationItems.add(
                new NavigationItem(R.drawable.weekly_mission, R.string.title_weekly_mission,
                        NavigationTab.WEEKLY_MISSION));
        navigationItems.add(
                new NavigationItem(R.drawable.rewards, R.string.title_rewards,
                        CurrentUser.getInstance(context).getUser().getRewards(),
                        NavigationTab.REWARDS));
        navigationItems.add(
                new NavigationItem(R.drawable.world_black, R.string.title_schools,
                        NavigationTab.SCHOOLS));
        navigationItems.add(
                new NavigationItem(R.drawable.parents, R.string.title_parents, NavigationTab.PARENTS));

        return navigationItems;
    }

    /**
     * Seven entries, built like getNavigationItems with three differences. An add-receipt entry
     * sits third instead of weekly mission. An invite-a-friend entry with the parents icon
     * replaces parents. A suggest-merchant entry is added last.
     */
    public static List<NavigationItem> getTransactionNavigationItems(Context context) {
        List<NavigationItem> navigationItems = new ArrayList<>();
        navigationItems.add(
                new NavigationItem(R.drawable.dashboard, R.string.tab_dashboard, NavigationTab.DASHBOARD));
        navigationItems.add(
                new NavigationItem(R.drawable.nearby_merchants, R.string.tab_merchants,
                        NavigationTab.MERCHANTS));
        // This entry reuses the weekly_mission icon and passes title_add_receipt twice plus -1
        // through a five-argument constructor.
        navigationItems.add(
                new NavigationItem(R.drawable.weekly_mission, R.string.title_add_receipt,
                        R.string.title_add_receipt, -1,
                        NavigationTab.TRANSACTIONS));
        navigationItems.add(
                new NavigationItem(R.drawable.rewards, R.string.title_rewards,
                        CurrentUser.getInstance(context).getUser().getRewards(),
                        NavigationTab.REWARDS));
        navigationItems.add(
                new NavigationItem(R.drawable.world_black, R.string.title_schools,
                        NavigationTab.SCHOOLS));
        navigationItems.add(
                new NavigationItem(R.drawable.parents, R.string.title_invite_a_friend,
                        NavigationTab.REFER_A_FRIEND));
        navigationItems.add(
                new NavigationItem(R.drawable.shop, R.string.title_merchant,
                        NavigationTab.SUGGEST_MERCHANT));
        return navigationItems;
    }
}
