package io.iproject.koha.ui.main.merchants.list;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class MerchantsListFragment_ViewBinding implements Unbinder {
  public MerchantsListFragment_ViewBinding(final MerchantsListFragment target, View source) {
    target.searchEditText = b_2.c(source, R.id.merchantSearchEditText, "field 'searchEditText'", EditText.class);
    target.merchantsRecyclerView = b_2.c(source, R.id.recyler_view, "field 'merchantsRecyclerView'", SuperRecyclerView.class);
    View view;
    view = b_2.a(source, R.id.fab, "field 'toggleFloatingActionButton' and method 'submitClick'");
    target.toggleFloatingActionButton = b_2.a(view, R.id.fab, "field 'toggleFloatingActionButton'", FloatingActionButton.class);
    // A tap on the fab replaces the content with the map fragment.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = b_2.a(source, R.id.text_filterBy, "field 'filterByTextView' and method 'filterButton'");
    target.filterByTextView = b_2.a(view, R.id.text_filterBy, "field 'filterByTextView'", TextView.class);
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.filterButton();
      }
    });
  }

  /**
   * Listeners and fields are left in place.
   */
  public void unbind() {
  }
}
