/*
 * Finds the recycler, the suggest link and the empty message in the fragment's view, assigns them
 * to its fields, and routes clicks on the link to submitClick.
 */
package io.iproject.koha.ui.schooldetails.fundraising;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class FundRaisingSchoolFragment_ViewBinding implements Unbinder {
  public FundRaisingSchoolFragment_ViewBinding(final FundRaisingSchoolFragment target,
      View source) {
    target.schoolFundRaisingRecyclerView = Utils.findRequiredViewAsType(source, R.id.schoolFundRaisingRecyclerView, "field 'schoolFundRaisingRecyclerView'", RecyclerView.class);
    // The link is looked up once as a plain View so the same instance can be cast for the field
    // and given the listener.
    View view = Utils.findRequiredView(source, R.id.suggestFundraisingGoalTextView, "field 'suggestFundraisingGoalTextView' and method 'submitClick'");
    target.suggestFundraisingGoalTextView = Utils.castView(view, R.id.suggestFundraisingGoalTextView, "field 'suggestFundraisingGoalTextView'", TextView.class);
    // ButterKnife's debouncing listener drops clicks that come too soon after the last one, which
    // keeps rapid taps from stacking up dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
  }

    @Override
    public void unbind() {

    }
}
