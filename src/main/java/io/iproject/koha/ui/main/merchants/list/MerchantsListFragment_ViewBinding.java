/*
 * Connects the list fragment's fields and click handlers to its layout: it finds the search box,
 * recycler, map button and filter label, assigns them to the fragment, and sends taps on the
 * button and label to submitClick and filterButton.
 */
package io.iproject.koha.ui.main.merchants.list;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class MerchantsListFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its id is missing or the view has the wrong type.
   */
  public MerchantsListFragment_ViewBinding(final MerchantsListFragment target, View source) {
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.merchantSearchEditText, "field 'searchEditText'", EditText.class);
    target.merchantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'merchantsRecyclerView'", SuperRecyclerView.class);
    View view;
    // The map button is looked up once and serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.fab, "field 'toggleFloatingActionButton' and method 'submitClick'");
    target.toggleFloatingActionButton = Utils.castView(view, R.id.fab, "field 'toggleFloatingActionButton'", FloatingActionButton.class);
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap does not start two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_filterBy, "field 'filterByTextView' and method 'filterButton'");
    target.filterByTextView = Utils.castView(view, R.id.text_filterBy, "field 'filterByTextView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterButton();
      }
    });
  }

  /**
   * Does nothing, so the fields and listeners stay in place.
   */
  public void unbind() {
  }
}
