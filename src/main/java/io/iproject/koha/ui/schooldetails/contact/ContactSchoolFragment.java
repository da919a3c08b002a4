/*
 * Shows the address and phone of a school passed in as serialized SchoolDetails. newInstance
 * stores the details in the argument bundle, and onCreateView reads them back under the same key
 * and writes them into two text views that ContactSchoolFragment_ViewBinding assigns.
 */
package io.iproject.koha.ui.schooldetails.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.schooldetails.SchoolDetails;

/**
 * Contact Fragment of selected School
 */
public class ContactSchoolFragment extends BaseFragment {
    private SchoolDetails schoolDetails;
    TextView textSchoolAddress;
    TextView textSchoolPhone;

    /**
     * The bundle key written here must match the key read back in onCreateView.
     */
    public static ContactSchoolFragment newInstance(SchoolDetails schoolDetails) {
        ContactSchoolFragment contactSchoolFragment = new ContactSchoolFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("school_leaderboard", schoolDetails);
        contactSchoolFragment.setArguments(bundle);
        return contactSchoolFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.school_contact_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        schoolDetails = (SchoolDetails) getArguments().getSerializable("school_leaderboard");
        // Without contact data the two views keep whatever the layout gives them; only the contact
        // itself is checked for null, not its address.
        if (schoolDetails.getContact() != null) {
            textSchoolAddress.setText(schoolDetails.getContact().getAddress().getAddress());
            textSchoolPhone.setText(schoolDetails.getContact().getPhones());
        }
        return getView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
