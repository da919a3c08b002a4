/*
 * Splits a Badges object into named groups of Badge for tabbed display. loadBadges converts Badges
 * to JSON with Gson, treats each top-level entry as one group, and keeps the group lists and
 * titles in fields. It then pushes the titles and the first group to the view, and
 * loadBadgesForTab later reads the stored groups by tab position.
 */
package io.iproject.koha.ui.main.dashboard.badges;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.data.model.badges.Badge;
import io.iproject.koha.data.model.badges.Badges;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BadgesDashboardPresenter extends BasePresenter<BadgesDashboardView> {

    private List<List<Badge>> badgeGroups;
    private List<String> tabTitles;
    private JsonParser jsonParser;
    private JsonElement rootElement;
    private JsonObject rootObject;


    public BadgesDashboardPresenter() {
        jsonParser = new JsonParser();
    }

    /**
     * Expects loadBadges to have run with non-null badges. position indexes the reordered groups,
     * which follow the same order as the tab titles.
     */
    public void loadBadgesForTab(int position){
        getMvpView().showBadges(badgeGroups.get(position));
    }

    public void loadBadges(Badges badges) {
            if(badges != null) {
                badgeGroups = new ArrayList<>();
                tabTitles = new ArrayList<>();
                // Gson leaves out null fields by default, so a null group produces no tab. Entries
                // come in the order in which Gson wrote the fields.
                String badgesString = new Gson().toJson(badges);
                rootElement = jsonParser.parse(badgesString);
                rootObject = rootElement.getAsJsonObject();

                for (Map.Entry<String, JsonElement> entry : rootObject.entrySet()) {
                    tabTitles.add(entry.getKey());
                    JsonArray partFriendsArray = new JsonArray();
                    partFriendsArray.addAll(rootObject.getAsJsonArray(entry.getKey()));
                    List<Badge> friends = new ArrayList<>();
                    for (int index = 0; index < partFriendsArray.size(); index++) {
                        // Each element must be an object with all nine fields present and
                        // non-null; otherwise get returns null or the getAs call throws.
                        JsonObject friendObject = partFriendsArray.get(index).getAsJsonObject();
                        friends.add(new Badge(
                                friendObject.get("name").getAsString(),
                                friendObject.get("description").getAsString(),
                                friendObject.get("image").getAsString(),
                                friendObject.get("earned").getAsBoolean(),
                                friendObject.get("points").getAsInt(),
                                friendObject.get("invited").getAsInt(),
                                friendObject.get("rated").getAsInt(),
                                friendObject.get("status").getAsString(),
                                friendObject.get("progress").getAsInt())
                        );
                    }
                    badgeGroups.add(friends);
                }

                // Move the second tab to the end
                badgeGroups.add(badgeGroups.remove(1));
                // Titles move the same way so tab i still names group i. For example, [a, b, c, d]
                // becomes [a, c, d, b]. With fewer than two entries, remove(1) throws.
                tabTitles.add(tabTitles.remove(1));

                // The groups are built even without a view, so a later loadBadgesForTab still
                // finds them.
                if (!isViewAttached()) return;

                getMvpView().showTabs(tabTitles);
                getMvpView().showBadges(badgeGroups.get(0));

            }else {
                if (!isViewAttached()) return;

                // With no badges the view gets null, which the adapter shows as an empty grid.
                getMvpView().showBadges(null);
            }
    }
}
