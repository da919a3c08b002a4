/*
 * Binds the rating fragment's text, rating bar and grid views to its fields and makes the whole
 * linear_layout_1 container a tap target that calls gotoRate. Every lookup is required, so a
 * missing id fails at bind time with an error naming the field.
 */
package io.iproject.koha.ui.merchantdetails.main.ratings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.views.KohaRatingBar;

public class MerchantDetailsRatingFragment_ViewBinding implements Unbinder {
    public MerchantDetailsRatingFragment_ViewBinding(final MerchantDetailsRatingFragment target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.linear_layout_1, "field 'linearLayout1' and method 'gotoRate'");
        target.linearLayout1 = Utils.castView(view2, R.id.linear_layout_1, "field 'linearLayout1'", LinearLayout.class);
        // A debouncing listener ignores rapid repeat taps, so one double tap does not start the
        // rating activity twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoRate();
            }
        });
        target.ratingTextView = Utils.findRequiredViewAsType(view, R.id.ratingTextView, "field 'ratingTextView'", TextView.class);
        target.kohaRatingBar = Utils.findRequiredViewAsType(view, R.id.kohaRatingBar, "field 'kohaRatingBar'", KohaRatingBar.class);
        target.merchantsRatingRecyclerView = Utils.findRequiredViewAsType(view, R.id.merchantsRatingRecyclerView, "field 'merchantsRatingRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
