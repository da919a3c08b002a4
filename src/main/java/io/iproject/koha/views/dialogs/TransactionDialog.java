/*
 * Shows a transaction's receipt image with a progress indicator until the image loads. newInstance
 * stores the Transaction in the arguments. onCreateDialog reads it back, asks Glide to load its
 * image URL into imageReceipt with a cross-fade, and hides progressImage once the image is ready.
 * accept and challenge, wired to the yes and no buttons by TransactionDialog_ViewBinding, both
 * only close the dialog.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.data.model.usertransactions.Transaction;

public class TransactionDialog extends BaseDialogFragment {

    ProgressBar progressImage;
    ImageView imageReceipt;
    LinearLayout layout_buttons;

    /**
     * Read from the arguments in onCreateDialog; if that argument is absent, the getImageUrl call
     * throws NullPointerException.
     */
    private Transaction transaction;

    public static TransactionDialog newInstance(Transaction transaction){

        TransactionDialog transactionDialog = new TransactionDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("transaction", transaction);
        transactionDialog.setArguments(bundle);

        return transactionDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transaction;
    }

    public void accept() {
        this.dismiss();
    }

    public void challenge() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        transaction = (Transaction) getArguments().getSerializable("transaction");

        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(transaction.getImageUrl());
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressImage.setVisibility(View.GONE);
                        return false;
                    }
                });
        // into starts the load; the builder calls above only configure it.
        requestBuilder.into(imageReceipt);

        return buildDialog();
    }
}
