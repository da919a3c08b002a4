/*
 * Lists a school's fundraising campaigns and offers a link for suggesting a new one. newInstance
 * packs the school details and id into the arguments; onCreateView reads them back, toggles the
 * empty message, joins active and completed campaigns into one list for FundRaisingSchoolAdapter,
 * and hides the suggest link from users whose role is kid. A click on that link, wired by
 * FundRaisingSchoolFragment_ViewBinding, calls submitClick, which opens the suggestion dialog for
 * the stored school id.
 */
package io.iproject.koha.ui.schooldetails.fundraising;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.schooldetails.Campaign;
import io.iproject.koha.data.model.schooldetails.SchoolDetails;
import io.iproject.koha.views.dialogs.CampaignSuggestDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fund Raising Fragment of selected School
 */

public class FundRaisingSchoolFragment extends BaseFragment {
    RecyclerView schoolFundRaisingRecyclerView;
    TextView suggestFundraisingGoalTextView;
    TextView emptyView;
    private SchoolDetails schoolDetails;
    private FundRaisingSchoolAdapter adapter;
    /**
     * Kept only so submitClick can pass it to CampaignSuggestDialog.
     */
    private int schoolId;

    public static FundRaisingSchoolFragment newInstance(SchoolDetails schoolDetails, int schoolId) {
        FundRaisingSchoolFragment fundRaisingSchoolFragment = new FundRaisingSchoolFragment();
        Bundle bundle = new Bundle();
        // The keys used here must equal those read in onCreateView.
        bundle.putSerializable("school_fundraising", schoolDetails);
        bundle.putInt("school_id", schoolId);
        fundRaisingSchoolFragment.setArguments(bundle);
        return fundRaisingSchoolFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.school_fundraising_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView (inflater, container, savedInstanceState);
        // Null details are tolerated below: the empty message shows and the adapter gets an empty
        // list.
        schoolDetails = (SchoolDetails) getArguments ().getSerializable ("school_fundraising");
        schoolId = getArguments ().getInt ("school_id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager (getContext (), LinearLayoutManager.VERTICAL, false);
        // The empty message depends on active campaigns alone, so a school with only completed
        // campaigns shows it together with those rows.
        if (schoolDetails != null && schoolDetails.getCampaigns ().size () > 0) {
            emptyView.setVisibility (View.GONE);
        } else {
            emptyView.setVisibility (View.VISIBLE);
        }

        // Completed campaigns are appended to a copy of the active list, not to the details'. The adapter
        // therefore shows active campaigns first, followed by completed ones.
        List<Campaign> campaigns = schoolDetails != null ? new ArrayList<> (schoolDetails.getCampaigns ()) : new ArrayList<> ();
        if (schoolDetails != null && schoolDetails.getCompletedCampaigns ().size () > 0) {
            campaigns.addAll (schoolDetails.getCompletedCampaigns ());
        }

        adapter = new FundRaisingSchoolAdapter (campaigns);
        schoolFundRaisingRecyclerView.setLayoutManager (linearLayoutManager);
        schoolFundRaisingRecyclerView.setAdapter (adapter);
        // Only the link is hidden for kids; the adapter separately ignores their support clicks.
        if (CurrentUser.getInstance (getContext ()).getUser ().getRole ().equals ("kid")) {
            suggestFundraisingGoalTextView.setVisibility (View.GONE);
        }
        return getView ();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

    }

    public void submitClick() {
        CampaignSuggestDialog dialog = CampaignSuggestDialog.newInstance (schoolId);
        // The dialog is shown with the activity's fragment manager under the tag MoreBadgesDialog.
        dialog.show (getActivity ().getSupportFragmentManager (), "MoreBadgesDialog");
    }
}
