/*
 * Custom LinearLayout that shows the user's selected school and its campaign: name, area, campaign
 * title and three money amounts. updateSchoolInfo copies the data from the CurrentUser singleton
 * into the bound views. gotoSchool, triggered by a click wired up in the binding class, opens
 * SchoolDetailsActivity for that same school.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.ui.schooldetails.SchoolDetailsActivity;

public class DashboardSchoolView extends LinearLayout {

    ImageView mapImageView;
    TextView titleSchool;
    TextView subtitleSchool;
    ImageView imageSchoolMoreDetails;
    TextView amountNeededHint;
    TextView amountNeededTextView;
    TextView amountRaisedHint;
    TextView amountRaisedTextView;
    TextView amountUserRaisedHint;
    TextView amountUserRaisedTextView;

    /**
     * Assigned only in updateSchoolInfo; gotoSchool reads it, so updateSchoolInfo must have run
     * before the details image can be clicked.
     */
    private User user;

    public DashboardSchoolView(Context context) {
        super(context);
    }

    public DashboardSchoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_school, this);
        ButterKnife.bind(this);
    }

    public DashboardSchoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_school, this);
        ButterKnife.bind(this);
    }

    public DashboardSchoolView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_school, this);
        ButterKnife.bind(this);
    }

    public void updateSchoolInfo(){
        user = CurrentUser.getInstance(this.getContext()).getUser();
        titleSchool.setText(user.getSelectedSchool().getName());
        subtitleSchool.setText(user.getSelectedSchool().getArea());
        amountNeededHint.setText(getContext().getString(2131755062, user.getSelectedSchool().getCampaign().getTitle()));
        // Amounts are shown with two decimals, e.g. 1234.5 becomes "1234.50". The default locale
        // chooses the decimal separator. The same format string resource wraps all three amounts.
        amountNeededTextView.setText(getContext().getString(2131755145, String.format("%.2f",user.getSelectedSchool().getCampaign().getAmountNeeded())));
        amountRaisedTextView.setText(getContext().getString(2131755145, String.format("%.2f",user.getSelectedSchool().getCampaign().getAmountRaised())));
        amountUserRaisedTextView.setText(getContext().getString(2131755145, String.format("%.2f",user.getSelectedSchool().getCampaign().getMyTotal())));
    }

    public void gotoSchool(){
        Intent intentMessage = new Intent(getContext(), SchoolDetailsActivity.class);
        // The receiving activity reads the school by these two extra keys, "id" and "name", so
        // they must match on both sides.
        intentMessage.putExtra("id", user.getSelectedSchool().getId());
        intentMessage.putExtra("name", user.getSelectedSchool().getName());
        getContext().startActivity(intentMessage);
    }
}
