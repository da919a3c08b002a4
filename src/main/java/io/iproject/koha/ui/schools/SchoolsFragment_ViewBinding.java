package io.iproject.koha.ui.schools;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;

public class SchoolsFragment_ViewBinding implements Unbinder {

    public SchoolsFragment_ViewBinding(SchoolsFragment fragment, View view) {
        fragment.searchEditText = b_2.c(view, R.id.search_edittext, "field 'searchEditText'", EditText.class);
        fragment.schoolsRecyclerView = b_2.c(view, R.id.schools_recycler_view, "field 'schoolsRecyclerView'", SuperRecyclerView.class);

        // This view is both stored as a field and wired to suggestSchoolClick.
        View view2 = b_2.a(view, R.id.suggest_school_textview, "field 'suggestSchoolTextView' and method 'suggestSchoolClick'");
        fragment.suggestSchoolTextView = b_2.a(view2, R.id.suggest_school_textview, "field 'suggestSchoolTextView'", TextView.class);
        view2.setOnClickListener(new a_2() {
            @Override
            public void doClick(View v) {
                fragment.suggestSchoolClick();
            }
        });

        fragment.suggestSchoolDescription = b_2.c(view, R.id.suggest_school_description, "field 'suggestSchoolDescription'", TextView.class);
    }
}
