/*
 * Shows a list of category titles in a dialog and reports the one tapped. The host fills the list
 * with setCategories. onCreateDialog wires a RecyclerView to an inner adapter that reads the
 * dialog's categories field on every call. Each row's click goes through selectCategory, which
 * calls the parent fragment and then dismisses.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.CategoryCallback;
import io.iproject.koha.data.model.merchants.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories set by the host. A tap hands the category to the parent fragment's
 * CategoryCallback and closes the dialog, so it must be shown with the host's child fragment
 * manager.
 */
public class CategoriesFilterDialog extends BaseDialogFragment {

    RecyclerView categoriesRecyclerView;

    /**
     * Starts empty, so a dialog shown without setCategories lists no rows rather than failing on
     * null.
     */
    private List<Category> categories = new ArrayList<>();

    public static CategoriesFilterDialog newInstance() {
        CategoriesFilterDialog dialog = new CategoriesFilterDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Kept by reference; the hosts call this once, before the first show.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_categories_filter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Called first because the recycler view field is read on the next line and must be set by
        // then.
        super.onCreateDialog(savedInstanceState);

        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoriesRecyclerView.setAdapter(new CategoriesAdapter());

        return buildDialog();
    }

    /**
     * Casts the parent fragment, so a parent that does not implement CategoryCallback throws
     * ClassCastException; the callback is made before dismiss.
     */
    private void selectCategory(Category category) {
        ((CategoryCallback) getParentFragment()).onCategorySelected(category);
        dismiss();
    }

    public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_filter, parent, false);
            return new CategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            // The row at position 2 shows categories.get(2).getTitle(); the item count and the
            // rows both read the same list.
            holder.titleTextView.setText(categories.get(position).getTitle());
        }

        public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView titleTextView;

            public CategoryHolder(View itemView) {
                super(itemView);
                titleTextView = itemView.findViewById(R.id.categoryTitleTextView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition gives NO_POSITION (-1) while the row is being removed or the
                // adapter has pending changes; the check keeps categories.get(-1) from throwing.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    selectCategory(categories.get(position));
                }
            }
        }
    }
}
