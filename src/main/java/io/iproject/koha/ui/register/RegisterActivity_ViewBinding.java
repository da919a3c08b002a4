package io.iproject.koha.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.a.a_2;
import butterknife.a.b_2;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

/**
 * Binds the register layout's views into the activity fields and routes both register buttons to
 * register().
 */
public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View registerKidView;

  private View registerView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = b_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailEditText = b_2.c(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.nameEditText = b_2.c(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.surnameEditText = b_2.c(source, R.id.surnameEditText, "field 'surnameEditText'", EditText.class);
    target.passwordEditText = b_2.c(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.confirmPasswordEditText = b_2.c(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", EditText.class);
    target.invitationEditText = b_2.c(source, R.id.invitationEditText, "field 'invitationEditText'", EditText.class);
    target.termsOfUseTextView = b_2.c(source, R.id.termsOfUseTextView, "field 'termsOfUseTextView'", TextView.class);
    target.termsCheckbox = b_2.c(source, R.id.termsCheckbox, "field 'termsCheckbox'", CompoundButton.class);
    // Each button passes itself as a TextView, so register() can tell the two apart by id.
    view = b_2.a(source, R.id.registerKidButton, "method 'register'");
    registerKidView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.register(b_2.a(clicked, "doClick", 0, "register", 0, TextView.class));
      }
    });
    view = b_2.a(source, R.id.registerButton, "method 'register'");
    registerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.register(b_2.a(clicked, "doClick", 0, "register", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding works once. The first call clears target, so a second call throws.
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

    // The listeners are cleared so the views stop holding click handlers that capture target.
    registerKidView.setOnClickListener(null);
    registerKidView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    // The parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
