package io.iproject.koha.ui.main.dashboard.badges;

import b.b.b.f_2;
import b.b.b.i;
import b.b.b.l;
import b.b.b.o;
import b.b.b.q;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.data.model.badges.Badge;
import io.iproject.koha.data.model.badges.Badges;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Splits the Badges object into one list per top-level key, with the key used as the tab title.
 */
public class BadgesDashboardPresenter extends BasePresenter<BadgesDashboardView> {

    private List<List<Badge>> badgeGroups;
    private List<String> tabTitles;
    private q jsonParser;
    private l rootElement;
    private o rootObject;


    public BadgesDashboardPresenter() {
        jsonParser = new q();
    }

    public void loadBadgesForTab(int position){
        // badgeGroups exists only after loadBadges has received non-null badges. position must be
        // a valid group index.
        getMvpView().showBadges(badgeGroups.get(position));
    }

    public void loadBadges(Badges badges) {
            if(badges != null) {
                badgeGroups = new ArrayList<>();
                tabTitles = new ArrayList<>();
                // Badges is serialized and parsed again so its fields can be walked by name. Each
                // value must be an array of badge objects that carry all nine fields read below.
                String badgesString = new f_2().a(badges);
                rootElement = jsonParser.a(badgesString);
                rootObject = rootElement.d();

                for (Map.Entry<String, l> entry : rootObject.o()) {
                    tabTitles.add(entry.getKey());
                    i partFriendsArray = new i();
                    partFriendsArray.a(rootObject.a(entry.getKey()));
                    List<Badge> friends = new ArrayList<>();
                    for (int index = 0; index < partFriendsArray.size(); index++) {
                        o friendObject = partFriendsArray.get(index).d();
                        friends.add(new Badge(
                                friendObject.get("name").f(),
                                friendObject.get("description").f(),
                                friendObject.get("image").f(),
                                friendObject.get("earned").a(),
                                friendObject.get("points").b(),
                                friendObject.get("invited").b(),
                                friendObject.get("rated").b(),
                                friendObject.get("status").f(),
                                friendObject.get("progress").b())
                        );
                    }
                    badgeGroups.add(friends);
                }

                // Move the second tab to the end
                badgeGroups.add(badgeGroups.remove(1));
                tabTitles.add(tabTitles.remove(1));

                // The view check comes after parsing, so badgeGroups stays filled even when no
                // view is attached.
                if (!isViewAttached()) return;

                getMvpView().showTabs(tabTitles);
                getMvpView().showBadges(badgeGroups.get(0));

            }else {
                if (!isViewAttached()) return;

                // With no badges, no tabs are added and the grid shows zero items.
                getMvpView().showBadges(null);
            }
    }
}
