/*
 * Binds BaseActivity's activity_title from a view tree, which by default is the window's decor
 * view, and clears it again on unbind. The lookup is optional, so layouts without that id leave
 * the field null. unbind can run only once; a second call throws IllegalStateException.
 */
package io.iproject.koha.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.activity_title = Utils.findOptionalViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activity_title = null;
    }
}
