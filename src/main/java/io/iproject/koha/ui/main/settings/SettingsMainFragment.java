package io.iproject.koha.ui.main.settings;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.callbacks.IntCallback;
import io.iproject.koha.callbacks.TriggerCallback;
import io.iproject.koha.data.model.currentuser.AvatarResponse;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.views.dialogs.KidSelectAvatarDialog;

/**
 * The profile form: e-mail, first and last name, a new password with its repeat, and the
 * show-name switch. Kids also pick an avatar, through KidSelectAvatarDialog shown with the child
 * fragment manager, which answers onValue on this fragment. After a save the host is told through
 * TriggerCallback, so it reloads the profile and the header.
 */
public class SettingsMainFragment extends BaseFragment<SettingsPresenter> implements SettingsView, IntCallback {

    ImageView avatarImageView;

    TextView avatarHintTextView;

    EditText emailEditText;

    EditText firstNameEditText;

    EditText lastNameEditText;

    EditText passwordEditText;

    EditText repeatPasswordEditText;

    SwitchCompat showNameSwitch;

    Button saveButton;

    private boolean isKid;

    private AvatarResponse avatarResponse;

    /**
     * The avatar chosen in this visit, or null to keep the current one.
     */
    private Integer avatarId;

    public static SettingsMainFragment newInstance() {
        SettingsMainFragment fragment = new SettingsMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initPresenter() {
        setPresenter(new SettingsPresenter(ApiClient.createApi(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        User user = CurrentUser.getInstance(getContext()).getUser();
        isKid = user.getRole().equals("kid");

        emailEditText.setText(user.getEmail());
        firstNameEditText.setText(user.getName());
        lastNameEditText.setText(user.getSurname());
        showNameSwitch.setChecked(Boolean.TRUE.equals(user.getShow()));

        // Without a picture the layout's placeholder stays.
        if (user.getAvatar() != null) {
            Glide.with(this).load(user.getAvatar()).into(avatarImageView);
        }

        // Only kids choose an avatar here.
        avatarHintTextView.setVisibility(isKid ? View.VISIBLE : View.GONE);

        return getView();
    }

    public void avatarClick() {
        if (!isKid) return;

        // The avatars are loaded once per visit.
        if (avatarResponse == null) {
            getPresenter().loadAvatars();
        } else {
            showAvatars(avatarResponse);
        }
    }

    public void saveClick() {
        String email = validateField(emailEditText, R.string.register_email_hint);
        String firstName = validateField(firstNameEditText, R.string.register_name_hint);
        String lastName = validateField(lastNameEditText, R.string.register_surname_hint);

        if (email.isEmpty() || firstName.isEmpty() || lastName.isEmpty()) return;

        getPresenter().saveSettings(email, firstName, lastName,
                passwordEditText.getText().toString().trim(),
                repeatPasswordEditText.getText().toString().trim(),
                showNameSwitch.isChecked(), isKid, avatarId);
    }

    /**
     * Returns the trimmed text, or "" when the field is empty, which then shows the mandatory
     * hint in the error colour.
     */
    private String validateField(EditText editText, int hintString) {
        String text = editText.getText().toString().trim();

        if (text.isEmpty()) {
            editText.setHint(R.string.error_mandatory_hint);
            editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.error_color));
        } else {
            editText.setHint(hintString);
            editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.hint_color));
        }
        return text;
    }

    @Override
    public void showAvatars(AvatarResponse avatarResponse) {
        this.avatarResponse = avatarResponse;
        if (getChildFragmentManager().findFragmentByTag("KidSelectAvatarDialog") == null) {
            KidSelectAvatarDialog.newInstance(avatarResponse).show(getChildFragmentManager(), "KidSelectAvatarDialog");
        }
    }

    /**
     * The index of the avatar chosen in KidSelectAvatarDialog.
     */
    @Override
    public void onValue(int value) {
        avatarId = avatarResponse.getAvatars().get(value).getId();
        Glide.with(this).load(avatarResponse.getAvatars().get(value).getImageUrl()).into(avatarImageView);
    }

    @Override
    public void showSettingsSaved(String statusMessage) {
        passwordEditText.setText("");
        repeatPasswordEditText.setText("");

        ((TriggerCallback) getActivity()).onTriggered();
        showMessageDialog(statusMessage);
    }

    @Override
    public void showPasswordMismatch() {
        showSnackBarMessage(R.string.register_error_password_mismatch);
    }

    @Override
    public void showError(String message) {
        ((BaseActivity) getActivity()).showErrorMessageDialog(message);
    }
}
