/*
 * Custom RelativeLayout for the weekly mission card: it shows the user's level points, a
 * completion bar and a tinted help icon. The attribute-set constructors inflate the layout and
 * bind the view fields through ButterKnife. updateMission reads the user from the CurrentUser
 * singleton and refreshes the views.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.User;

public class DashboardWeeklyMissionView extends RelativeLayout {

    TextView textWeeklyMission;
    ImageView helpImageView;
    TextView CoinsAmountTextView;
    TextView textCompletionStatus;
    ProgressBar progressKidProgress;
    private User user;

    public DashboardWeeklyMissionView(Context context) {
        super(context);
    }

    public DashboardWeeklyMissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_weekly_mission, this);
        ButterKnife.bind(this);
    }

    public DashboardWeeklyMissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_weekly_mission, this);
        ButterKnife.bind(this);
    }

    public DashboardWeeklyMissionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_weekly_mission, this);
        ButterKnife.bind(this);
    }

    public void updateMission(){
        user = CurrentUser.getInstance(this.getContext()).getUser();
        // setLetterSpacing exists only from API 21, so older devices keep default spacing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textWeeklyMission.setLetterSpacing(0.15f);
            CoinsAmountTextView.setLetterSpacing(0.15f);
            textCompletionStatus.setLetterSpacing(0.15f);
        }
        // Converting to a String first means setText never treats the number as a string resource
        // id.
        CoinsAmountTextView.setText(String.valueOf(user.getLevel().getPoints()));

        // A max of 100 treats weekly completion as a percentage. intValue drops any fraction, so a
        // value of 67.9 shows as 67.
        progressKidProgress.setMax(100);
        progressKidProgress.setProgress(user.getWeekly_completion().intValue());
        // Tints the help icon's current drawable in place with the color resource given by that
        // id.
        DrawableCompat.setTint(helpImageView.getDrawable(), ContextCompat.getColor(getContext(), 2131034220));
    }
}
