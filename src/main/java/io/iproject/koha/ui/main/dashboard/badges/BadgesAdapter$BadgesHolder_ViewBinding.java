/*
 * Looks up the four views of one badge cell in the inflated item view and stores them on a
 * BadgesAdapter.BadgesHolder: the completion progress bar, the clickable badge layout, the badge
 * image and the loading spinner. Each lookup is required, so the item layout must contain all four
 * ids with matching view types.
 */
package io.iproject.koha.ui.main.dashboard.badges;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class BadgesAdapter$BadgesHolder_ViewBinding implements Unbinder {

    public BadgesAdapter$BadgesHolder_ViewBinding(BadgesAdapter.BadgesHolder target, View descriptor) {
        target.progressBar = Utils.findRequiredViewAsType(descriptor, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.layout_badge = Utils.findRequiredViewAsType(descriptor, R.id.layout_badge, "field 'layout_badge'", RelativeLayout.class);
        target.imageBadge = Utils.findRequiredViewAsType(descriptor, R.id.imageBadge, "field 'imageBadge'", ImageView.class);
        target.progressLoading = Utils.findRequiredViewAsType(descriptor, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
