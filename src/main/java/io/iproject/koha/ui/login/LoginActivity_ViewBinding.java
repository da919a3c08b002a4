/*
 * Connects LoginActivity to its inflated layout: the constructor looks up each view by id, assigns
 * the three field views, and attaches click listeners that call the activity's action methods,
 * keeping each clicked view so unbind can later detach its listener. unbind clears the fields,
 * removes the listeners and then hands over to the base binding, and may run only once per
 * binding.
 */
package io.iproject.koha.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View signUpView;

  private View forgotPasswordView;

  private View facebookLoginView;

  private View googlePlusLoginView;

  private View twitterLoginView;

  private View loginView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw an exception naming the quoted field or method if the id is
    // missing from the layout or, for typed lookups, the view has the wrong class.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    // This one view is both the dontHaveAnAccountTextView field and the sign-up click target, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.dontHaveAnAccountTextView, "field 'dontHaveAnAccountTextView' and method 'performSignUp'");
    target.dontHaveAnAccountTextView = Utils.castView(view, R.id.dontHaveAnAccountTextView, "field 'dontHaveAnAccountTextView'", TextView.class);
    signUpView = view;
    // Debouncing listeners ignore further clicks until the current one has been handled, so a
    // quick double tap does not, for example, start two login requests or open two sign-up
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'performLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordTextView, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookLoginButton, "method 'performFacebookLogin'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performFacebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlePlusLoginButton, "method 'performGooglePlusLogin'");
    googlePlusLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performGooglePlusLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitterLoginButton, "method 'performTwitterLogin'");
    twitterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performTwitterLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target serves as the bound marker: a second unbind finds it null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.dontHaveAnAccountTextView = null;

    // Listeners are removed from the stored views so they no longer hold the activity through
    // their anonymous classes, then the view references are dropped.
    signUpView.setOnClickListener(null);
    signUpView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    googlePlusLoginView.setOnClickListener(null);
    googlePlusLoginView = null;
    twitterLoginView.setOnClickListener(null);
    twitterLoginView = null;

    super.unbind();
  }
}
