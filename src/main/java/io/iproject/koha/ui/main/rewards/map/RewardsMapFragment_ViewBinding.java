/*
 * Looks up the map view and the floating button in the fragment's layout and sets them on its
 * fields. Button clicks are routed to submitClick.
 */
package io.iproject.koha.ui.main.rewards.map;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import io.iproject.koha.R;

public class RewardsMapFragment_ViewBinding implements Unbinder {
    public RewardsMapFragment_ViewBinding(RewardsMapFragment target, View source) {
        // Throws if the layout has no view with this id, or if the view has another type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toggleFloatingActionButton, "field 'toggleFloatingActionButton' and method 'submitClick'");
        target.toggleFloatingActionButton = Utils.castView(view, R.id.toggleFloatingActionButton, "field 'toggleFloatingActionButton'", FloatingActionButton.class);
        // The ButterKnife debouncing listener ignores repeated clicks in quick succession, so a
        // fast double tap does not switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
