/*
 * Draws one RecyclerView row per transaction and opens a TransactionDialog for the tapped row.
 * onCreateViewHolder inflates the row, stores the parent's context and loads a bold font into a
 * span. onBindViewHolder then formats the merchant, subtotal, date and points through
 * buildSpannedText, which bolds the trailing value, and picks a status icon. The context, the span
 * and the single SpannableStringBuilder are shared by all rows, so binding depends on a holder
 * having been created first.
 */
package io.iproject.koha.ui.main.transactions;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.usertransactions.Transaction;
import io.iproject.koha.views.dialogs.TransactionDialog;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class TransactionsMainAdapter extends RecyclerView.Adapter<TransactionsMainAdapter.TransactionsMainViewHolder> {

    /**
     * One builder is reused for every call to buildSpannedText, and each call clears what the
     * previous call left.
     */
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    private List<Transaction> transactions;
    private Context context;
    private CalligraphyTypefaceSpan typefaceSpan;

    public TransactionsMainAdapter(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Bolds the last stringtobold.length() characters of stringbase, by length alone, so the
     * caller must pass the value that ends stringbase. For stringbase "Total: 12.50" and
     * stringtobold "12.50", the span covers 7 to 12. stringtobold must not be longer than
     * stringbase, or the start goes negative.
     */
    public SpannableStringBuilder buildSpannedText(String stringbase, String stringtobold) {
        builder.clear();
        builder.append(stringbase);
        builder.setSpan(typefaceSpan, stringbase.length() - stringtobold.length(), stringbase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @Override
    public void onBindViewHolder(TransactionsMainViewHolder transactionsMainViewHolder, int i) {

        transactionsMainViewHolder.textReceiptMerchantName.setText(buildSpannedText(context.getString(R.string.transaction_receiptscan_merchantname, transactions.get(i).getAppSupplier()), transactions.get(i).getAppSupplier()));
        // The subtotal is formatted twice with the same pattern so that the bold part matches the
        // end of the text; 12.5 becomes "12.50".
        transactionsMainViewHolder.textReceiptSubTotal.setText(buildSpannedText(context.getString(R.string.transaction_receiptscan_subtotal, String.format("%.2f", transactions.get(i).getSubTotal())), String.format("%.2f", transactions.get(i).getSubTotal())));
        transactionsMainViewHolder.textReceiptDate.setText(buildSpannedText(context.getString(R.string.transaction_receiptscan_date, transactions.get(i).getScanDate()), transactions.get(i).getScanDate()));

        // A null or empty points value hides the points line. Holders are recycled, so visibility
        // must be set on both branches.
        if (transactions.get(i).getPointsEarned() != null && !transactions.get(i).getPointsEarned().isEmpty()) {
            transactionsMainViewHolder.textReceiptPoints.setText(buildSpannedText(context.getString(R.string.transaction_receiptscan_points, transactions.get(i).getPointsEarned()), transactions.get(i).getPointsEarned()));
            transactionsMainViewHolder.textReceiptPoints.setVisibility(View.VISIBLE);
        } else
            transactionsMainViewHolder.textReceiptPoints.setVisibility(View.GONE);

        // Status "completed" shows the points-earned icon, "indexing" shows the more-content icon,
        // and any other value shows the no-points icon.
        if (transactions.get(i).getStatus().equals("completed"))
            transactionsMainViewHolder.imageStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_transaction_pts_earned));
        else if (transactions.get(i).getStatus().equals("indexing"))
            transactionsMainViewHolder.imageStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_transaction_more_content));
        else
            transactionsMainViewHolder.imageStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_transaction_no_pts));
    }

    @Override
    public TransactionsMainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_transaction, viewGroup, false);

        // Kept for onBindViewHolder and for the holder's click handler, which casts it to
        // AppCompatActivity to show the dialog.
        context = viewGroup.getContext();
        Typeface boldTypeface = TypefaceUtils.load(context.getAssets(), "fonts/SF-UI-Display-Bold.otf");
        // The span is rebuilt on every holder creation and shared by all rows.
        typefaceSpan = new CalligraphyTypefaceSpan(boldTypeface);

        return new TransactionsMainViewHolder(view);
    }

    /**
     * View holder fill view information
     */
    public class TransactionsMainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout layout_transaction;

        TextView textReceiptMerchantName;

        ImageView imageStatus;

        TextView textReceiptSubTotal;

        TextView textReceiptPoints;

        TextView textReceiptDate;

        public TransactionsMainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layout_transaction.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it reflects the row's current place in the
            // list.
            final int itemPos = getAdapterPosition();

            if (view.getId() == R.id.layout_transaction) {
                TransactionDialog.newInstance(transactions.get(itemPos)).show(((AppCompatActivity) context).getSupportFragmentManager(), TransactionDialog.class.getSimpleName());
            }
        }
    }
}
