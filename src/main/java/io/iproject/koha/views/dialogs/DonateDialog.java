/*
 * Shows the user's current points, reads a point amount from a text field and, when the amount is
 * usable, passes it to the dashboard activity's presenter and closes. onCreateDialog fills the
 * label and wires the button, and onClick calls readPoints. readPoints both checks the input and
 * switches the field's hint between the normal and error styles.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.ui.main.MainDashboardActivity;

/**
 * Asks how many points to give to the selected school and hands them to
 * MainPresenter.donatePoints. Shown only inside MainDashboardActivity.
 */
public class DonateDialog extends BaseDialogFragment implements View.OnClickListener {

    TextView currentPointsTextView;

    EditText pointsEditText;

    Button donateButton;

    public static DonateDialog newInstance() {
        DonateDialog dialog = new DonateDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_donate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        donateButton.setOnClickListener(this);

        // Reads the cached CurrentUser singleton once, so the label keeps the figure known when
        // the dialog was built for as long as it stays open.
        currentPointsTextView.setText(getString(R.string.donate_current_points,
                CurrentUser.getInstance(getActivity()).getUser().getLevel().getCurrent_points()));

        return buildDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.donateButton:
                Integer points = readPoints();
                if (points != null) {
                    ((MainDashboardActivity) getActivity()).getPresenter().donatePoints(points);
                    // Reached only with a non-null amount; an invalid one keeps the dialog open
                    // with the error hint shown.
                    dismiss();
                }
                break;
        }
    }

    /**
     * Null, with the required hint in the error colour, when the field is empty, zero or not a
     * number that fits an int.
     */
    private Integer readPoints() {
        String text = pointsEditText.getText().toString().trim();
        int points;
        try {
            points = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Empty, or too long for an int.
            points = 0;
        }

        // Only exactly zero is refused: "-5" parses to -5 and is returned.
        if (points == 0) {
            // The text is cleared so that the error hint, which shows only in an empty field,
            // becomes visible.
            pointsEditText.setText("");
            pointsEditText.setHint(R.string.required_hint);
            pointsEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colorErrorText));
            return null;
        }

        // Restores the normal hint and colour, so an error style left by an earlier attempt does
        // not stay once the input is accepted.
        pointsEditText.setHint(R.string.donate_points_hint);
        pointsEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colorHintText));
        return points;
    }
}
