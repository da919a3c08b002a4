/*
 * Shows the promoter leaderboard when the arguments carry a PromoterLevel, and otherwise a
 * non-promoter panel with a learn-more link. onCreateView chooses which of the two panels is
 * visible. The leaderboard request goes out at most once per instance, from whichever of
 * onCreateView or setUserVisibleHint first finds the fragment both visible and holding a view. The
 * presenter answers through showLeaderboard, which installs a new PromoterDashboardAdapter and may
 * show a one-time level-up dialog.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluejamesbond.text.DocumentView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.leaderboard.Leaderboard;
import io.iproject.koha.data.model.login.PromoterLevel;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.utils.CommunicationUtils;
import io.iproject.koha.views.dialogs.LevelUpDialog;

import java.util.List;

public class PromoterDashboardFragment extends BaseFragment<PromoterDashboardPresenter> implements PromoterDashboardView {


    @BindView(R.id.promotersRecyclerView)
    SuperRecyclerView promotersRecyclerView;
    @BindView(R.id.layout_non_promoter)
    RelativeLayout layout_non_promoter;
    @BindView(R.id.learnMoreButton)
    TextView learnMoreButton;
    @BindView(R.id.mainImageView)
    ImageView mainImageView;
    @BindView(R.id.titleTourText)
    TextView titleTourText;
    @BindView(R.id.promoterDescriptionDocumentView)
    DocumentView promoterDescriptionDocumentView;

    /**
     * Read from the arguments, and null means the user is not a promoter.
     */
    private PromoterLevel promoterLevel;

    /**
     * Set by the first loadPromoterLevel, so later visibility changes don't request the
     * leaderboard again. It is set even when the level is null, so no request is ever made for
     * non-promoters.
     */
    private boolean levelLoaded = false;

    public PromoterDashboardFragment() {
    }

    private void loadPromoterLevel() {
        promoterLevel = (PromoterLevel) getArguments().getSerializable("promoterLevel");

        if (promoterLevel != null) {
            // The layout manager is set only here, just before the request, so the list is
            // configured only for promoters and only once it is about to be filled.
            promotersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            getPresenter().loadLeaderboard();
        }

        levelLoaded = true;
    }

    /**
     * The level is stored in the arguments bundle under the key that both readers use, so it
     * survives the system recreating the fragment.
     */
    public static PromoterDashboardFragment newInstance(PromoterLevel promoterLevel) {
        PromoterDashboardFragment fragment = new PromoterDashboardFragment();
        Bundle args = new Bundle();
        args.putSerializable("promoterLevel", promoterLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_promoter_dashboard;
    }

    @Override
    public void initPresenter() {
        // The presenter gets an API built from this fragment's context.
        setPresenter(new PromoterDashboardPresenter(ApiClient.createApi(getContext())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        promoterLevel = (PromoterLevel) getArguments().getSerializable("promoterLevel");


        // One of the two panels is shown and the other is hidden, depending on whether a level was
        // passed.
        if (promoterLevel != null) {
            layout_non_promoter.setVisibility(View.GONE);
            promotersRecyclerView.setVisibility(View.VISIBLE);
        } else {
            promotersRecyclerView.setVisibility(View.GONE);
            layout_non_promoter.setVisibility(View.VISIBLE);
        }

        // A pager may have marked this fragment visible before its view existed.
        if (getUserVisibleHint() && !levelLoaded) {
            loadPromoterLevel();
        }

        return getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The leaderboard load waits until the fragment is first visible to the user, not when it is
     * created. Before the view exists, onCreateView loads it instead.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        // getView() is null before onCreateView, and then the bound views don't exist yet, so the
        // load is left to onCreateView.
        if (this.getUserVisibleHint() && !levelLoaded && getView() != null) {
            loadPromoterLevel();
        }
    }


    @OnClick(R.id.learnMoreButton)
    public void learnMoreClick() {
        // Opens the promoters page in a custom tab.
        CommunicationUtils.openCustomTab(getActivity(), "https://www.app.example/promoters");
    }

    @Override
    public void showLeaderboard(List<Leaderboard> leaderboard) {
        // Each response replaces the adapter with a new one over the new list.
        promotersRecyclerView.setAdapter(new PromoterDashboardAdapter(leaderboard));

        User user = CurrentUser.getInstance(getActivity()).getUser();

        // A non-null value is parsed with Integer.parseInt, which throws if it is not an integer
        // string, and is passed to the dialog together with true.
        if (user.getPromoterLevelUpPopup() != null) {
            // show the level-up popup and clear the pending flag
            LevelUpDialog levelUpDialog = LevelUpDialog.newInstance(Integer.parseInt(user.getPromoterLevelUpPopup()), true);
            levelUpDialog.show(getFragmentManager(), "LevelUpDialog");
            // Clearing the value on the current user keeps the dialog from showing again on the
            // next leaderboard response.
            CurrentUser.getInstance(getActivity()).getUser().setPromoterLevelUpPopup(null);
        }
    }

}
