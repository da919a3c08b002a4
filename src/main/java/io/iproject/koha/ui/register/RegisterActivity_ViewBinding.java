/*
 * Links RegisterActivity to its layout. The constructor finds each required view by id, casts it
 * and stores it in the activity's fields. It also wires both register buttons to
 * RegisterActivity.register, passing the clicked view as a TextView. unbind undoes all of this and
 * may run only once per binding.
 */
package io.iproject.koha.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target is kept until unbind. A null value marks the bindings as already cleared, which
   * lets a second unbind be detected.
   */
  private RegisterActivity target;

  /**
   * These button views are kept only so that unbind can remove their click listeners.
   */
  private View registerKidView;

  private View registerView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.surnameEditText = Utils.findRequiredViewAsType(source, R.id.surnameEditText, "field 'surnameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", EditText.class);
    target.invitationEditText = Utils.findRequiredViewAsType(source, R.id.invitationEditText, "field 'invitationEditText'", EditText.class);
    target.termsOfUseTextView = Utils.findRequiredViewAsType(source, R.id.termsOfUseTextView, "field 'termsOfUseTextView'", TextView.class);
    target.termsCheckbox = Utils.findRequiredViewAsType(source, R.id.termsCheckbox, "field 'termsCheckbox'", CompoundButton.class);
    view = Utils.findRequiredView(source, R.id.registerKidButton, "method 'register'");
    registerKidView = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, which
    // limits repeated register calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to TextView, the parameter type of register. register
        // then reads the view's id to choose between the kid and parent roles.
        target.register(Utils.castParam(clicked, "doClick", 0, "register", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.register(Utils.castParam(clicked, "doClick", 0, "register", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailEditText = null;
    target.nameEditText = null;
    target.surnameEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.invitationEditText = null;
    target.termsOfUseTextView = null;
    target.termsCheckbox = null;

    // Removing the listeners stops the buttons from holding references to this binding and,
    // through it, to the activity.
    registerKidView.setOnClickListener(null);
    registerKidView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    // The base binding clears its own bindings after this class has cleared the register-specific
    // ones.
    super.unbind();
  }
}
