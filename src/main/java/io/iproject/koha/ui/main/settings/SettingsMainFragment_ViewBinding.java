/*
 * Connects SettingsMainFragment's view fields and its two click handlers to the inflated layout,
 * and takes them apart again. The constructor looks up each view by id and stores it straight into
 * the fragment's package-visible fields, then wires the avatar image to avatarClick and the save
 * button to saveClick. unbind clears the fields and listeners. The constructor must run on an
 * inflated layout before the fragment reads any field, and unbind works only once per binding.
 */
package io.iproject.koha.ui.main.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;

public class SettingsMainFragment_ViewBinding implements Unbinder {
  private SettingsMainFragment target;

  private View avatarView;

  private View saveView;

  public SettingsMainFragment_ViewBinding(SettingsMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is missing, so a layout without this view breaks
    // here rather than with a null field later. The description string names the field and method
    // for that failure message.
    view = Utils.findRequiredView(source, R.id.settings_avatar_image_view, "field 'avatarImageView' and method 'avatarClick'");
    target.avatarImageView = Utils.castView(view, R.id.settings_avatar_image_view, "field 'avatarImageView'", ImageView.class);
    // The clickable view is kept so that unbind can remove its listener.
    avatarView = view;
    // The debouncing listener ignores clicks that come too close together, so a quick double tap
    // calls avatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.avatarClick();
      }
    });
    target.avatarHintTextView = Utils.findRequiredViewAsType(source, R.id.settings_avatar_hint, "field 'avatarHintTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeatPasswordEditText, "field 'repeatPasswordEditText'", EditText.class);
    target.showNameSwitch = Utils.findRequiredViewAsType(source, R.id.showNameSwitch, "field 'showNameSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    saveView = view;
    // Debounced the same way, so a double tap on save sends the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsMainFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.avatarHintTextView = null;
    target.emailEditText = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.passwordEditText = null;
    target.repeatPasswordEditText = null;
    target.showNameSwitch = null;
    target.saveButton = null;

    // Removing the listeners drops the anonymous classes that hold this binding, and with it the
    // way back to the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
