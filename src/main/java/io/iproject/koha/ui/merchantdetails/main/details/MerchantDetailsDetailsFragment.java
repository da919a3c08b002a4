/*
 * Shows a merchant's description, address, opening hours, phone, website and distance, and turns
 * taps on the address, phone and website into map, dialer and browser-tab launches. newInstance
 * packs the merchant and a distance string into the fragment arguments. onCreateView reads them
 * back and calls populateViews, which writes into the view fields that the companion binding class
 * assigns. The three set... methods are the click targets wired by that binding class, and each
 * reads the merchant stored during onCreateView, so they rely on onCreateView having run first.
 */
package io.iproject.koha.ui.merchantdetails.main.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.merchantdetails.MerchantDetails;
import io.iproject.koha.utils.CommunicationUtils;

public class MerchantDetailsDetailsFragment extends BaseFragment {

    /**
     * Restored from the arguments in onCreateView and read by every click handler below.
     */
    private MerchantDetails merchant;
    private String distance;

    TextView textMerchantDescription;
    TextView textMerchantAddress;
    TextView textMerchantDistance;
    TextView textMerchantHoursUntil;
    TextView textMerchantHoursTommorow;
    TextView textMerchantPhone;
    TextView textMerchantWebsite;

    public MerchantDetailsDetailsFragment() {
    }

    private void populateViews() {
        textMerchantDescription.setText(merchant.getDescription());
        textMerchantAddress.setText(merchant.getAddress().getAddress());
        // For an open merchant this text is replaced below by storeTime2, so only a closed
        // merchant shows storeTime1 here with storeTime2 on the second line.
        textMerchantHoursUntil.setText(merchant.getStoreTime1());
        textMerchantHoursTommorow.setText(merchant.getStoreTime2());
        textMerchantPhone.setText(merchant.getPhone());
        textMerchantWebsite.setText(merchant.getWebsite());

        if (merchant.isOpen()) {
            textMerchantHoursUntil.setTextColor(getResources().getColor(R.color.colorSecondary));
            textMerchantHoursUntil.setText(merchant.getStoreTime2());
            textMerchantHoursTommorow.setVisibility(View.GONE);
        } else {
            textMerchantHoursUntil.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // Any value other than the literal "nu" is shown with a suffix, so "2.3" becomes "2.3
        // miles away"; "nu" hides the row instead.
        if (!distance.equals("nu")) {
            textMerchantDistance.setVisibility(View.VISIBLE);
            textMerchantDistance.setText(distance + " miles away");
        } else {
            textMerchantDistance.setVisibility(View.GONE);
        }
    }

    public static MerchantDetailsDetailsFragment newInstance(MerchantDetails merchant, String distance) {
        MerchantDetailsDetailsFragment fragment = new MerchantDetailsDetailsFragment();

        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateView.
        args.putSerializable("Merchant", merchant);
        args.putString("distance", distance);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_merchant_details_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        merchant = (MerchantDetails) getArguments().getSerializable("Merchant");
        distance = getArguments().getString("distance");
        populateViews();

        return getView();
    }

    public void setTextMerchantAddress() {
        CommunicationUtils.openMaps(getActivity(), String.valueOf(merchant.getAddress().getLatitude()),
                String.valueOf(merchant.getAddress().getLongitude()));
    }

    public void setTextMerchantPhone() {
        CommunicationUtils.dialPhone(getActivity(), merchant.getPhone());
    }


    public void setTextMerchantWebsite() {
        // A null or empty website makes the tap do nothing instead of opening a tab.
        if (merchant.getWebsite() != null && !merchant.getWebsite().isEmpty()) {
            CommunicationUtils.openCustomTab(getContext(), merchant.getWebsite());
        }
    }


}
