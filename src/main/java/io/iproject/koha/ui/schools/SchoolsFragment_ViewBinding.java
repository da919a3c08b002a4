/*
 * Binds the schools fragment's search box, list and two suggestion text views by id, and routes
 * clicks on the suggest link to suggestSchoolClick. unbind does nothing, so the fields and the
 * click listener stay in place.
 */
package io.iproject.koha.ui.schools;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class SchoolsFragment_ViewBinding implements Unbinder {

    public SchoolsFragment_ViewBinding(SchoolsFragment fragment, View view) {
        fragment.searchEditText = Utils.findRequiredViewAsType(view, R.id.search_edittext, "field 'searchEditText'", EditText.class);
        fragment.schoolsRecyclerView = Utils.findRequiredViewAsType(view, R.id.schools_recycler_view, "field 'schoolsRecyclerView'", SuperRecyclerView.class);

        // One lookup serves both the field and the click handler, so the error text names both.
        View view2 = Utils.findRequiredView(view, R.id.suggest_school_textview, "field 'suggestSchoolTextView' and method 'suggestSchoolClick'");
        fragment.suggestSchoolTextView = Utils.castView(view2, R.id.suggest_school_textview, "field 'suggestSchoolTextView'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // handling the previous one.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.suggestSchoolClick();
            }
        });

        fragment.suggestSchoolDescription = Utils.findRequiredViewAsType(view, R.id.suggest_school_description, "field 'suggestSchoolDescription'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
