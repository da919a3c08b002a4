/*
 * Fills DashboardPromoterView's four view fields by looking each id up in the inflated hierarchy
 * and checking its type.
 */
package io.iproject.koha.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class DashboardPromoterView_ViewBinding implements Unbinder {
    public DashboardPromoterView_ViewBinding(DashboardPromoterView target, View source) {
        // The quoted field name is only used in the error raised when the id is missing or the
        // view has another type.
        target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.points_text_view, "field 'pointsTextView'", TextView.class);
        target.avatarProgressView = Utils.findRequiredViewAsType(source, R.id.avatar_progress_view, "field 'avatarProgressView'", AvatarProgressView.class);
        target.levelTextView = Utils.findRequiredViewAsType(source, R.id.level_text_view, "field 'levelTextView'", TextView.class);
        target.pointsTextTextView = Utils.findRequiredViewAsType(source, R.id.points_text_text_view, "field 'pointsTextTextView'", TextView.class);
    }

    public void unbind() {
    }
}
