/*
 * Fills the four view fields of the adapter's footer holder from its item view. ButterKnife.bind
 * in that holder's constructor finds this class by the holder's name, so the fields are set before
 * the holder reads them. Each lookup throws if its id is missing, and the quoted field name goes
 * into that error. unbind clears nothing.
 */
package io.iproject.koha.ui.merchantdetails.main.rewards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class MerchantRewardsAdapter$MerchantNotificationFooterHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public MerchantRewardsAdapter$MerchantNotificationFooterHolder_ViewBinding(final MerchantRewardsAdapter.MerchantNotificationFooterHolder target, View view) {

        target.recyclerViewTitleTextView = Utils.findRequiredViewAsType(view, R.id.recyclerView_title_textView, "field 'recyclerViewTitleTextView'", TextView.class);
        target.recyclerViewTitleTextView2 = Utils.findRequiredViewAsType(view, R.id.recyclerView_title_textView2, "field 'recyclerViewTitleTextView2'", TextView.class);
        target.noSpecials = Utils.findRequiredViewAsType(view, R.id.no_specials, "field 'noSpecials'", LinearLayout.class);
        target.specialsLayout = Utils.findRequiredViewAsType(view, R.id.specials_layout, "field 'specialsLayout'", LinearLayout.class);
    }

}
