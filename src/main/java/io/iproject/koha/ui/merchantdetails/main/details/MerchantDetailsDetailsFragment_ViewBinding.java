/*
 * Connects the details fragment's TextView fields to views in its inflated layout and routes taps
 * on the address, phone and website views to the fragment's matching handler methods. Every lookup
 * is required, so a layout lacking one of these ids fails at bind time with an error naming the
 * field, rather than leaving the field null. The listeners are DebouncingOnClickListener
 * instances, which ignore rapid repeated taps, so a quick double tap does not launch the same
 * intent twice.
 */
package io.iproject.koha.ui.merchantdetails.main.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class MerchantDetailsDetailsFragment_ViewBinding implements Unbinder {
    public MerchantDetailsDetailsFragment_ViewBinding(final MerchantDetailsDetailsFragment target, View view) {
        target.textMerchantDescription = Utils.findRequiredViewAsType(view, R.id.text_merchant_description, "field 'textMerchantDescription'", TextView.class);
        // The view is fetched once as a plain View so the same instance can be cast into the field
        // and also given a click listener.
        View view2 = Utils.findRequiredView(view, R.id.text_merchant_address, "field 'textMerchantAddress' and method 'setTextMerchantAddress'");
        target.textMerchantAddress = Utils.castView(view2, R.id.text_merchant_address, "field 'textMerchantAddress'", TextView.class);
        // target is captured as final so the listener can call back into the fragment.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setTextMerchantAddress();
            }
        });
        target.textMerchantDistance = Utils.findRequiredViewAsType(view, R.id.text_merchant_distance, "field 'textMerchantDistance'", TextView.class);
        target.textMerchantHoursUntil = Utils.findRequiredViewAsType(view, R.id.text_merchant_hours_until, "field 'textMerchantHoursUntil'", TextView.class);
        target.textMerchantHoursTommorow = Utils.findRequiredViewAsType(view, R.id.text_merchant_hours_tommorow, "field 'textMerchantHoursTommorow'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.text_merchant_phone, "field 'textMerchantPhone' and method 'setTextMerchantPhone'");
        target.textMerchantPhone = Utils.castView(view3, R.id.text_merchant_phone, "field 'textMerchantPhone'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setTextMerchantPhone();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.text_merchant_website, "field 'textMerchantWebsite' and method 'setTextMerchantWebsite'");
        target.textMerchantWebsite = Utils.castView(view4, R.id.text_merchant_website, "field 'textMerchantWebsite'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setTextMerchantWebsite();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
