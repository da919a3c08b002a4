/*
 * Looks up closeImageVew in the dialog's root view and, when that view exists, sends its clicks to
 * close, which dismisses the dialog. Layouts without the view get no close handler. unbind does
 * nothing, so the field and the listener stay set.
 */
package io.iproject.koha.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class BaseDialogFragment_ViewBinding implements Unbinder {
    public BaseDialogFragment_ViewBinding(BaseDialogFragment target, View source) {
        View view;
        view = source.findViewById(R.id.closeImageVew);
        target.closeImageVew = Utils.castView(view, R.id.closeImageVew, "field 'closeImageVew'", ImageView.class);
        if (view != null) {
            // The debouncing listener ignores a second tap that arrives in quick succession, so
            // close is not run twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.close();
                }
            });
        }
    }

    @Override
    public void unbind() {
    }
}
