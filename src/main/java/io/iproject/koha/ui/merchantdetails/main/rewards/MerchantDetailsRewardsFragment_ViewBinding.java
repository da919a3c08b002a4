/*
 * Binds the fragment's recycler field to the merchant_rewards_recyclerView view by id and fails
 * with an exception if that view is absent. unbind does nothing, so the field stays set.
 */
package io.iproject.koha.ui.merchantdetails.main.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class MerchantDetailsRewardsFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public MerchantDetailsRewardsFragment_ViewBinding(MerchantDetailsRewardsFragment fragment, View view) {
        fragment.merchantsRewardsRecyclerView = Utils.findRequiredViewAsType(view, R.id.merchant_rewards_recyclerView, "field 'merchantsRewardsRecyclerView'", SuperRecyclerView.class);
    }


}
