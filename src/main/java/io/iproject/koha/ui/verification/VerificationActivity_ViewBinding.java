/*
 * Binds the five view fields of VerificationActivity from the source view and makes btn_submit
 * call submitCode through a debounced listener. unbind clears the fields, detaches that listener
 * and then unbinds the base class. The submit view is kept separately only so its listener can be
 * removed.
 */
package io.iproject.koha.ui.verification;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class VerificationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null once unbind has run; checked to reject a second unbind.
     */
    private VerificationActivity target;
    private View submitView;

    public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
        super(target, source);
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'toolbar'", Toolbar.class);
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEditText'", EditText.class);
        // One lookup serves both the submitButton field and the click handler; the message names
        // both in the error thrown when the view is absent.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitButton' and method 'submitCode'");
        target.submitButton = Utils.castView(view, R.id.btn_submit, "field 'submitButton'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitCode();
            }
        });
        // layout_success must exist in the layout as well, since submitCode reads its visibility
        // on every click.
        target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.toolbar = null;
        target.codeEditText = null;
        target.submitButton = null;
        target.layout_success = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
