/*
 * Shows the user's badges in a three-column grid with one tab per badge group. The badges and
 * referral code arrive through the arguments bundle. onCreateView passes the badges to
 * BadgesDashboardPresenter, which calls back showTabs and showBadges, and later tab selections ask
 * the presenter for the matching group. Users with the kid role do not see the question and share
 * buttons; otherwise both buttons open MoreBadgesDialog with the referral code.
 */
package io.iproject.koha.ui.main.dashboard.badges;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.badges.Badge;
import io.iproject.koha.data.model.badges.Badges;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.views.dialogs.MoreBadgesDialog;

import java.util.List;

/**
 * The class that manage dashboard badges fragment
 */
public class BadgesDashboardFragment extends BaseFragment<BadgesDashboardPresenter> implements BadgesDashboardView {

    /** The badges recycler view */
    SuperRecyclerView badgesRecyclerView;

    /**
     * Filled with one tab per badge group by showTabs.
     */
    TabLayout tabLayout;

    TextView questionTextView;

    TextView shareButton;

    /** The badges data */
    private Badges badges;

    /** The user referral code  */
    private String refCode;

    /** The badges adapter */
    private BadgesAdapter badgesAdapter = new BadgesAdapter();

    /**
     * Create the fragment
     * @return new instance of this fragment
     */
    public static BadgesDashboardFragment newInstance(Badges badges, String refCode) {
        BadgesDashboardFragment fragment = new BadgesDashboardFragment();
        Bundle args = new Bundle();
        // Badges is stored as a Serializable and read back in onCreateView.
        args.putSerializable("badges", badges);
        args.putString("ref_code", refCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return 2131427435;
    }

    @Override
    public void initPresenter() {
        // onCreateView reaches this presenter through getPresenter() to load the badges.
        setPresenter(new BadgesDashboardPresenter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        badges = (Badges) getArguments().getSerializable("badges");
        refCode = getArguments().getString("ref_code");

        // set badges adapter to recycler view
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        badgesRecyclerView.setLayoutManager(layoutManager);
        // The adapter is attached before loadBadges because the presenter calls showBadges
        // synchronously from inside that call.
        badgesRecyclerView.setAdapter(badgesAdapter);

        getPresenter().loadBadges(badges);

        // The role is compared with the exact string kid; GONE also frees the space of both views.
        if(CurrentUser.getInstance(getContext()).getUser().getRole().equals("kid")){
            questionTextView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

        return getView();
    }

    @Override
    public void showTabs(List<String> tabTitles) {
        for (int i = 0; i < tabTitles.size(); i++){
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles.get(i));
            tabLayout.addTab(tab);
        }

        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not reach loadBadgesForTab; the presenter has already shown group 0. Tab positions match
        // the presenter's group indexes because both come from the same reordered lists.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getPresenter().loadBadgesForTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void showBadges(List<Badge> badges) {
        badgesAdapter.setBadges(badges);
    }


    /**
     * Bound to both questionTextView and shareButton by the view binding.
     */
    public void submitClick(){
        MoreBadgesDialog.newInstance(refCode).show(getActivity().getSupportFragmentManager(), "MoreBadgesDialog");
    }



}
