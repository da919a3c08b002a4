/*
 * Connects MerchantMapFragment's view fields to views in the inflated layout by resource id.
 * Utils.findRequired* throws if a view is missing or of the wrong type. The toggle button's clicks
 * call submitClick and the filter text's clicks call filterButton, through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until the current one has been handled.
 */
package io.iproject.koha.ui.main.merchants.map;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class MerchantMapFragment_ViewBinding implements Unbinder {

  public MerchantMapFragment_ViewBinding(final MerchantMapFragment target, View source) {

    target.searchEditText = Utils.findRequiredViewAsType(source, 2131231200, "field 'searchEditText'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, 2131231080, "field 'mapView'", MapView.class);
    View view;
    // One lookup serves both the field and the click listener, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, 2131231335, "field 'toggleFloatingActionButton' and method 'submitClick'");
    target.toggleFloatingActionButton = Utils.castView(view, 2131231335, "field 'toggleFloatingActionButton'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, 2131230938, "field 'filterByTextView' and method 'filterButton'");
    target.filterByTextView = Utils.castView(view, 2131230938, "field 'filterByTextView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.filterButton();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, 2131231147, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {

  }
}
