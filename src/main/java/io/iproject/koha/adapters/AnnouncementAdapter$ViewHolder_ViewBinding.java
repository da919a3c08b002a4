/*
 * Looks up the announcement row's four views by resource id in the inflated item view and stores
 * them in the matching ViewHolder fields, which AnnouncementAdapter then fills on bind and listens
 * to for taps.
 */
package io.iproject.koha.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class AnnouncementAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AnnouncementAdapter$ViewHolder_ViewBinding(AnnouncementAdapter.ViewHolder target,
      View source) {
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.announcementView = Utils.findRequiredViewAsType(source, R.id.announcement_view, "field 'announcementView'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
