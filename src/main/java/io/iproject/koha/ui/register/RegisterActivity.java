/*
 * Collects sign-up details, checks that the mandatory fields are filled in, and hands them to
 * RegisterPresenter, which answers through the RegisterView callbacks below. Both register buttons
 * call register(), which picks the user role from the id of the clicked button. A successful
 * registration closes the screen with RESULT_OK. Server errors open the base class's error dialog,
 * and mismatched passwords show a Snackbar. An optional "action" extra pre-fills the email and
 * name fields.
 */
package io.iproject.koha.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.login.Action;
import io.iproject.koha.data.model.register.RegisterResponse;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.UserRole;
import android.support.v4.content.ContextCompat;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    /**
     * These view fields are assigned by RegisterActivity_ViewBinding and set to null again by its
     * unbind. They are package-private so that class can write them.
     */
    Toolbar toolbar;
    EditText emailEditText;
    EditText nameEditText;
    EditText surnameEditText;
    EditText passwordEditText;
    EditText confirmPasswordEditText;
    EditText invitationEditText;
    TextView termsOfUseTextView;
    CompoundButton termsCheckbox;

    /**
     * Pre-fill data read from the launching Intent. It is null when the "action" extra is absent.
     */
    private Action action;

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        setPresenter(new RegisterPresenter(ApiClient.createApi(this)));
    }

    @Override
    public void showPasswordMismatch() {
        // The Snackbar is anchored on the layout's container view, so it appears inside this
        // screen's layout.
        Snackbar.make(
                findViewById(R.id.container),
                getString(R.string.register_error_password_mismatch),
                Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar must already be bound here, because showBackButton and the later
        // getSupportActionBar call act on the action bar set by this line.
        setSupportActionBar(toolbar);
        setActivityTitle(R.string.register_title);

        showBackButton();

        //span invitation text
        String hint = getString(R.string.register_invitation_hint);
        SpannableString sb = new SpannableString(hint);
        // Both spans run from character index 18 to the end of the hint, making that tail 90% size
        // and italic. The hint string must be at least 18 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        sb.setSpan(new RelativeSizeSpan(0.9f), 18, hint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.ITALIC), 18, hint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        invitationEditText.setHint(sb);


        //span terms of use text
        String terms = getString(R.string.register_agree);
        SpannableString sb2 = new SpannableString(terms);
        // From index 27 to the end, the agreement text becomes a link drawn in the accent color.
        // The LinkMovementMethod set below is what makes the URL span respond to taps.
        sb2.setSpan(new URLSpan("https://www.terms.example/terms-conditions"), 27, terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 27, terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsOfUseTextView.setText(sb2);
        termsOfUseTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap on the text toggles the checkbox through performClick, so any listeners on the
        // checkbox run just as they would for a direct tap.
        termsOfUseTextView.setOnClickListener(view -> {
            termsCheckbox.performClick();
        });

        // The password variation only masks input when it is combined with TYPE_CLASS_TEXT.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        //Get user and fill fields.
        action = (Action) getIntent().getSerializableExtra("action");
        // Only the email and name fields are pre-filled. The password and invitation fields stay
        // empty.
        if (action != null) {
            emailEditText.setText(action.getEmail());
            nameEditText.setText(action.getFirstName());
            surnameEditText.setText(action.getLastName());
        }

        // Below Lollipop, the back arrow is tinted white by hand with SRC_ATOP before it is set as
        // the up indicator.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * All five mandatory fields are validated in one pass, so every empty field is marked at once.
     * An empty field comes back as "", and the presenter then refuses to send the request.
     */
    public void register(TextView loginButton) {
        String email = validateField(emailEditText, R.string.register_email_hint);
        String name = validateField(nameEditText, R.string.register_name_hint);
        String surname = validateField(surnameEditText, R.string.register_surname_hint);
        String password = validateField(passwordEditText, R.string.register_password_hint);
        String confirmPassword = validateField(confirmPasswordEditText, R.string.register_confirm_password_hint);
        // The invitation code is optional and is not validated here. The presenter turns an empty
        // code into null.
        String invitation = invitationEditText.getText().toString().trim();

        //Checks which role!
        String role = UserRole.PARENT.getRole();
        // Any button other than registerKidButton registers a parent.
        if (loginButton.getId() == R.id.registerKidButton) {
            role = UserRole.KID.getRole();
        }

        // The terms check runs after validation, so empty fields are marked even when the box is
        // unchecked. Nothing is sent until the box is ticked.
        if (termsCheckbox.isChecked()) {
            getPresenter().register(email, name, surname, password, confirmPassword, invitation, role);
        } else {
            Toast.makeText(this, R.string.register_terms, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the trimmed text, or "" when the text is blank; for example, "  " gives "". The hint
     * switches between the error text in the error color and the field's normal hint, so a field
     * corrected since the last attempt gets its normal hint back.
     */
    private String validateField(EditText editText, int hintString) {
        String text = editText.getText().toString().trim();

        if (text.isEmpty()) {
            editText.setHint(R.string.error_mandatory_hint);
            editText.setHintTextColor(ContextCompat.getColor(this, R.color.error_color));
            return "";
        } else {
            editText.setHint(hintString);
            editText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_color));
            return text;
        }
    }


    @Override
    public void onRegistered(RegisterResponse response) {
        // The empty result Intent only signals success to the caller; the response itself is not
        // passed back.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showError(String name) {
        showErrorMessageDialog(name);
    }
}
