/*
 * Fills BadgesDashboardFragment's recycler, tab layout and two text views from its root view, and
 * wires both text views to submitClick. Every lookup is required, so a missing or wrongly typed
 * view fails when binding.
 */
package io.iproject.koha.ui.main.dashboard.badges;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class BadgesDashboardFragment_ViewBinding implements Unbinder {

    public BadgesDashboardFragment_ViewBinding(final
            BadgesDashboardFragment fragment, View descriptor) {
        fragment.badgesRecyclerView = Utils.findRequiredViewAsType(descriptor, R.id.badgesRecyclerView, "field 'badgesRecyclerView'", SuperRecyclerView.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(descriptor, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);

        // The raw view is fetched first because it is needed both for the typed field and for
        // attaching the click listener. The description string names both the field and the method
        // for the failure message.
        View questionTextView = Utils.findRequiredView(descriptor, R.id.questionTextView, "field 'questionTextView' and method 'submitClick'");
        fragment.questionTextView = Utils.castView(questionTextView, R.id.questionTextView, "field 'questionTextView'", TextView.class);
        // Clicks go through ButterKnife's DebouncingOnClickListener, which drops a click that
        // comes while an earlier one is still pending.
        questionTextView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View descriptor) {
                fragment.submitClick();
            }

        });

        // Same pattern as above: the share button opens the same dialog as the question text.
        View shareButton = Utils.findRequiredView(descriptor, R.id.shareButton, "field 'shareButton' and method 'submitClick'");
        fragment.shareButton = Utils.castView(shareButton, R.id.shareButton, "field 'shareButton'", TextView.class);
        shareButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View descriptor) {
                fragment.submitClick();
            }

        });

    }

    @Override
    public void unbind() {
    }
}
