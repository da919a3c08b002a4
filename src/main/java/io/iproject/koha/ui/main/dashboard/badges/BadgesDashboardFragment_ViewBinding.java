package io.iproject.koha.ui.main.dashboard.badges;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class BadgesDashboardFragment_ViewBinding implements Unbinder {

    /**
     * fragment is final so that the click listeners can reach it. questionTextView and shareButton
     * both trigger submitClick.
     */
    public BadgesDashboardFragment_ViewBinding(final
            BadgesDashboardFragment fragment, View descriptor) {
        fragment.badgesRecyclerView = b_2.c(descriptor, R.id.badgesRecyclerView, "field 'badgesRecyclerView'", SuperRecyclerView.class);
        fragment.tabLayout = b_2.c(descriptor, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);

        // The view is looked up first so the listener can be attached to it. It is then cast to
        // TextView for the field.
        View questionTextView = b_2.a(descriptor, R.id.questionTextView, "field 'questionTextView' and method 'submitClick'");
        fragment.questionTextView = b_2.a(questionTextView, R.id.questionTextView, "field 'questionTextView'", TextView.class);
        questionTextView.setOnClickListener(new a_2() {

            @Override
            public void doClick(View descriptor) {
                fragment.submitClick();
            }

        });

        View shareButton = b_2.a(descriptor, R.id.shareButton, "field 'shareButton' and method 'submitClick'");
        fragment.shareButton = b_2.a(shareButton, R.id.shareButton, "field 'shareButton'", TextView.class);
        shareButton.setOnClickListener(new a_2() {

            @Override
            public void doClick(View descriptor) {
                fragment.submitClick();
            }

        });

    }

}
