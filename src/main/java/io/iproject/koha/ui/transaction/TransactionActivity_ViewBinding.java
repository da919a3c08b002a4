/*
 * Wires a TransactionActivity to its layout with ButterKnife helpers. Each id is looked up under
 * the source view, cast to the field's type and stored in the activity, and four views get
 * debounced click listeners that call activity methods. The views carrying listeners are also kept
 * here, because unbind must detach those listeners after it clears the activity's fields. unbind
 * may run only once; the base binding is set up first and torn down last.
 */
package io.iproject.koha.ui.transaction;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class TransactionActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; a null here is how a repeated unbind is caught.
     */
    private TransactionActivity target;
    /**
     * Views holding click listeners, kept so unbind can remove the listeners; iv_info is reachable
     * only through infoView because the activity has no field for it.
     */
    private View takePhotoView;
    private View choosePhotoView;
    private View checkView;
    private View infoView;

    public TransactionActivity_ViewBinding(TransactionActivity activity) {
        // Uses the window's decor view as the root, so every lookup searches the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public TransactionActivity_ViewBinding(TransactionActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'toolbar'", Toolbar.class);
        target.receiptImageView = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'receiptImageView'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.fab_add, "field 'takePhotoFloatingActionButton' and method 'onTakePhotoClick'");
        target.takePhotoFloatingActionButton = Utils.castView(view, R.id.fab_add, "field 'takePhotoFloatingActionButton'", FloatingActionButton.class);
        takePhotoView = view;
        // DebouncingOnClickListener drops further debounced clicks until the main thread
        // re-enables them after this one, so a double tap calls onTakePhotoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_folder, "field 'choosePhotoFloatingActionButton' and method 'onChoosePhotoClick'");
        target.choosePhotoFloatingActionButton = Utils.castView(view, R.id.fab_folder, "field 'choosePhotoFloatingActionButton'", FloatingActionButton.class);
        choosePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoosePhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_check, "field 'checkFloatingActionButton' and method 'onSubmitClick'");
        target.checkFloatingActionButton = Utils.castView(view, R.id.fab_check, "field 'checkFloatingActionButton'", FloatingActionButton.class);
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // iv_info is bound only for its click; no field is assigned.
        view = Utils.findRequiredView(source, R.id.iv_info, "method 'onInfo'");
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfo();
            }
        });
    }

    @Override
    public void unbind() {
        TransactionActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.receiptImageView = null;
        target.takePhotoFloatingActionButton = null;
        target.choosePhotoFloatingActionButton = null;
        target.checkFloatingActionButton = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // handlers.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        choosePhotoView.setOnClickListener(null);
        choosePhotoView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        infoView.setOnClickListener(null);
        infoView = null;

        super.unbind();
    }
}
