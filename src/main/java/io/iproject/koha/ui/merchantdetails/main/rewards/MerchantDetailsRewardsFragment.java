/*
 * Shows one merchant's rewards in a two-column grid whose last row is a full-width footer, built
 * from arguments packed by newInstance. newInstance stores the rewards, the push flag and the
 * specials text under fixed keys. onCreateView reads them back, sets a grid layout manager and
 * hands everything to MerchantRewardsAdapter. The recycler field is used there without a null
 * check, so it must already be assigned; MerchantDetailsRewardsFragment_ViewBinding is what
 * assigns it. Toggle changes are passed to the host activity as a 1 or 0 flag.
 */
package io.iproject.koha.ui.merchantdetails.main.rewards;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.merchantdetails.MerchantRewards;
import io.iproject.koha.ui.merchantdetails.main.MerchantDetailsActivity;

public class MerchantDetailsRewardsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {


    private MerchantRewards merchantRewards;
    /**
     * Package-private so the view binding class can assign it directly.
     */
    SuperRecyclerView merchantsRewardsRecyclerView;

    public MerchantDetailsRewardsFragment() {
    }

    /**
     * The three keys written here must match the ones read back in onCreateView; a mismatch yields
     * null or false there.
     */
    public static MerchantDetailsRewardsFragment newInstance(MerchantRewards merchantRewards, boolean pushEnabled, String specials) {
        MerchantDetailsRewardsFragment merchantDetailsRewardsFragment = new MerchantDetailsRewardsFragment();
        Bundle args = new Bundle();
        args.putSerializable("merchant_rewards", merchantRewards);
        args.putBoolean("notification", pushEnabled);
        args.putString("specials", specials);

        merchantDetailsRewardsFragment.setArguments(args);

        return merchantDetailsRewardsFragment;
    }


    @Override
    public int getLayout() {
        return R.layout.recyclerview_merchant_rewards;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        merchantRewards = (MerchantRewards) getArguments().getSerializable("merchant_rewards");
        boolean pushEnabled = getArguments().getBoolean("notification");
        String specials = getArguments().getString("specials");


        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);


        // This matches the adapter, which reports one more item than there are rewards. With 5
        // rewards, positions 0 to 4 take one column each and position 5, the footer, takes both.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The footer after the last reward spans both columns
                if (position == merchantRewards.getMerchantRewards().size()) {
                    return 2;
                } else {
                    return 1;

                }
            }
        });
        merchantsRewardsRecyclerView.setLayoutManager(layoutManager);
        merchantsRewardsRecyclerView.setAdapter(new MerchantRewardsAdapter(getActivity(), merchantRewards.getMerchantRewards(), specials, pushEnabled));

        return getView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


        // The host must be a MerchantDetailsActivity, or the cast below throws ClassCastException.
        int flag = isChecked ? 1 : 0;
        ((MerchantDetailsActivity) getActivity()).sendNotification(flag);

    }


}
