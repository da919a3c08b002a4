/*
 * Custom LinearLayout that shows the current user's promoter standing: points, level, a
 * points-of-maximum caption and animated progress on the avatar view. The attribute-set
 * constructors inflate the layout and let ButterKnife fill the view fields. updatePromoterInfo
 * then reads the promoter level from the CurrentUser singleton's login response into those views,
 * so it must run after inflation.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.PromoterLevel;

public class DashboardPromoterView extends LinearLayout {

    /**
     * Package-private so the binding class in this package can assign these directly; they stay
     * null until ButterKnife.bind runs.
     */
    TextView pointsTextView;
    AvatarProgressView avatarProgressView;
    TextView levelTextView;
    TextView pointsTextTextView;

    private PromoterLevel promoterLevel;

    public DashboardPromoterView(Context context) {
        super(context);
    }

    public DashboardPromoterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_promoter, this);
        ButterKnife.bind(this);

    }

    public DashboardPromoterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_promoter, this);
        ButterKnife.bind(this);
    }

    public DashboardPromoterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_promoter, this);
        ButterKnife.bind(this);
    }

    public void updatePromoterInfo() {
        promoterLevel = CurrentUser.getInstance(this.getContext()).getUserLoginResponse().getPromoter_level();
        pointsTextView.setText(promoterLevel.getCurrent_points());
        levelTextView.setText(promoterLevel.getLevel());
        // Points and maximum are parsed here, so a non-numeric or empty value throws
        // NumberFormatException and the rest of the update is skipped.
        pointsTextTextView.setText(getContext().getString(R.string.points_text, Integer.parseInt(promoterLevel.getPoints()), Integer.parseInt(promoterLevel.getMax_points())));
        // Points "30" of max "120" gives 30 / 120 * 100 = 25.0. This is float division, so a max
        // of "0" yields Infinity (NaN if points is also "0") instead of throwing.
        avatarProgressView.animateProgress(((Float.parseFloat(promoterLevel.getPoints())) / Float.parseFloat(promoterLevel.getMax_points())) * 100, 1000);
        avatarProgressView.setExtraPadding(getContext().getResources().getDimensionPixelSize(R.dimen.size_15dp));
    }
}
