/*
 * Non-cancelable dialog that lets the user type an activity name and hands it to the host, either
 * as a new activity or as an edit of an existing one. newInstance stores the title and id as
 * arguments, and onAttach takes the host as the listener. onCreateDialog reads the arguments back,
 * fills in the text and wires the done button. onClick trims the text, calls the listener and
 * dismisses.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.ActivityDialogListener;

public class AddActivityDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Must already be bound when onCreateDialog runs, since it is written there without a null
     * check.
     */
    EditText activityEditText;

    Button doneButton;

    private ActivityDialogListener activityListener;
    private String title;
    /**
     * newInstance(title, 0) leads to addActivity; newInstance(title, 5) leads to
     * updateActivity(text, 5).
     */
    private int activityId = 0;

    public static AddActivityDialog newInstance(String title, int id) {
        AddActivityDialog dialog = new AddActivityDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("id", id);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131427412;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ActivityDialogListener, or this cast throws
        // ClassCastException.
        activityListener = (ActivityDialogListener) context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        activityEditText.setText(null);
        activityListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        title = getArguments().getString("title");
        activityId = getArguments().getInt("id");
        activityEditText.setText(title);
        doneButton.setOnClickListener(this);
        return getDialog();

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.done_button) {
            // An id of 0 means a new activity, otherwise the existing one is edited
            if (activityId == 0) {
                // For example "  Run " is passed as "Run"; an empty field still reaches the
                // listener as an empty string.
                activityListener.addActivity(activityEditText.getText().toString().trim());

            } else {
                activityListener.updateActivity(activityEditText.getText().toString().trim(), activityId);
            }
            dismiss();
        }

    }
}
