/*
 * Looks up the two contact text views in the inflated view by id and stores them in the fragment's
 * fields; each id is required, so a layout lacking one fails at bind time.
 */
package io.iproject.koha.ui.schooldetails.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class ContactSchoolFragment_ViewBinding implements Unbinder {
  public ContactSchoolFragment_ViewBinding(ContactSchoolFragment target, View source) {
    target.textSchoolAddress = Utils.findRequiredViewAsType(source, R.id.textSchoolAddress, "field 'textSchoolAddress'", TextView.class);
    target.textSchoolPhone = Utils.findRequiredViewAsType(source, R.id.textSchoolPhone, "field 'textSchoolPhone'", TextView.class);
  }

    @Override
    public void unbind() {

    }
}
