package io.iproject.koha.ui.main.dashboard.badges;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import io.iproject.koha.R;

public class BadgesAdapter$BadgesHolder_ViewBinding implements Unbinder {

    /**
     * Fills the holder's four views by id. BadgesHolder attaches a click listener to layout_badge
     * right after binding, so that id must be in the item layout.
     */
    public BadgesAdapter$BadgesHolder_ViewBinding(BadgesAdapter.BadgesHolder target, View descriptor) {
        target.progressBar = b_2.c(descriptor, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.layout_badge = b_2.c(descriptor, R.id.layout_badge, "field 'layout_badge'", RelativeLayout.class);
        target.imageBadge = b_2.c(descriptor, R.id.imageBadge, "field 'imageBadge'", ImageView.class);
        target.progressLoading = b_2.c(descriptor, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    }

}
