/*
 * Connects the fragment's six view fields to its inflated layout and routes taps on the learn-more
 * button to learnMoreClick. The fields are filled once here, and the fragment then reads them in
 * onCreateView and in later callbacks.
 */
package io.iproject.koha.ui.main.dashboard.promoter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluejamesbond.text.DocumentView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class PromoterDashboardFragment_ViewBinding implements Unbinder {
  public PromoterDashboardFragment_ViewBinding(final PromoterDashboardFragment target,
      View source) {
    // Each required lookup throws if the layout lacks the id or the view has another type, so the
    // fragment's layout must contain all six views.
    target.promotersRecyclerView = Utils.findRequiredViewAsType(source, R.id.promotersRecyclerView, "field 'promotersRecyclerView'", SuperRecyclerView.class);
    target.layout_non_promoter = Utils.findRequiredViewAsType(source, R.id.layout_non_promoter, "field 'layout_non_promoter'", RelativeLayout.class);
    View view;
    // The button is looked up once as a plain View so that the same instance fills the field and
    // receives the click listener. The message names both of these uses.
    view = Utils.findRequiredView(source, R.id.learnMoreButton, "field 'learnMoreButton' and method 'learnMoreClick'");
    target.learnMoreButton = Utils.castView(view, R.id.learnMoreButton, "field 'learnMoreButton'", TextView.class);
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a quick double tap opens only one tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.learnMoreClick();
      }
    });
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.mainImageView, "field 'mainImageView'", ImageView.class);
    target.titleTourText = Utils.findRequiredViewAsType(source, R.id.titleTourText, "field 'titleTourText'", TextView.class);
    target.promoterDescriptionDocumentView = Utils.findRequiredViewAsType(source, R.id.promoterDescriptionDocumentView, "field 'promoterDescriptionDocumentView'", DocumentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
