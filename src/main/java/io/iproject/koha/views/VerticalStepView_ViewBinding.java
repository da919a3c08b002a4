/*
 * Fills the view fields of a VerticalStepView by looking up child views of source by id. Each
 * lookup is required, so a layout missing any of these views makes construction fail.
 */
package io.iproject.koha.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

public class VerticalStepView_ViewBinding implements Unbinder {
    public VerticalStepView_ViewBinding(VerticalStepView target, View source) {
        // Looks the view up and casts it to RoundedLetterView; a view with this id of another type
        // fails the cast.
        target.roundedLetterView = Utils.findRequiredViewAsType(source, 2131231185, "field 'roundedLetterView'", RoundedLetterView.class);
        // Kept as a plain View, with no cast.
        target.view = Utils.findRequiredView(source, 2131231413, "field 'view'");
        target.textName = Utils.findRequiredViewAsType(source, 2131231298, "field 'textName'", TextView.class);
        target.layoutDetails = Utils.findRequiredViewAsType(source, 2131231040, "field 'layoutDetails'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
