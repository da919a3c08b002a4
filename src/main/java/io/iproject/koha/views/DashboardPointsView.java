/*
 * Shows the current user's level, points and progress ring, filled from CurrentUser as soon as the
 * layout is inflated and bound. Users with the role "kid" get a clearance-level line with a bold
 * font span and green colours; other roles get the plain level text. Level values arrive as
 * strings and are parsed as numbers. The donate button opens a DonateDialog. The one-argument
 * constructor neither inflates nor binds, so loadUserPoints would find every bound view null on
 * such an instance.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.views.dialogs.DonateDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class DashboardPointsView extends LinearLayout {

    /**
     * Package-private so the generated binding class can assign these fields.
     */
    AvatarProgressView avatarProgressView;
    TextView levelTextView;
    TextView pointsTextTextView;
    TextView ptsTextView;
    TextView pointsTextView;
    TextView pointsPlaceholderTextView;
    TextView clearenceLevelTextView;

    LinearLayout userLevel;

    AppCompatButton donateBtn;

    private User user;
    private CalligraphyTypefaceSpan fontSpan;
    /**
     * A single builder reused by buildStyledText, which empties and returns the same instance on
     * every call.
     */
    private SpannableStringBuilder textBuilder = new SpannableStringBuilder();

    public DashboardPointsView(Context context) {
        super(context);
    }

    public DashboardPointsView(Context context, AttributeSet attrs) {
        // The layout must be inflated before bind, and bind must run before loadUserPoints, which
        // reads the bound views.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dashboard_points_view, this);
        ButterKnife.bind(this);
        loadUserPoints();
    }

    public DashboardPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dashboard_points_view, this);
        ButterKnife.bind(this);
        loadUserPoints();
    }

    public DashboardPointsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.dashboard_points_view, this);
        ButterKnife.bind(this);
        loadUserPoints();
    }

    private void showKidLevel() {
        // INVISIBLE hides the level block but keeps its space in the layout.
        userLevel.setVisibility(View.INVISIBLE);
        avatarProgressView.setCircleColor(getResources().getColor(R.color.c_jungle_green));
        clearenceLevelTextView.setVisibility(VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clearenceLevelTextView.setLetterSpacing(0.15f);
        }

        // Integer.parseInt throws NumberFormatException if the level string is not an integer. The
        // same applies to the points values below.
        clearenceLevelTextView.setText(buildStyledText(getContext().getString(R.string.ui_kid_clearence_level,
                Integer.parseInt(user.getLevel().getLevel()))));

        pointsTextTextView.setText(getContext().getString(R.string.ui_kid_points_progress,
                Integer.parseInt(user.getLevel().getPoints()), Integer.parseInt(user.getLevel().getMax_points())));
        pointsTextTextView.setTextColor(getResources().getColor(R.color.c_jungle_green_two));
        ptsTextView.setText(R.string.ui_points);
        ptsTextView.setTextColor(getResources().getColor(R.color.c_jungle_green_two));
        pointsTextView.setTextColor(getResources().getColor(R.color.c_faded_grey_two));
        pointsPlaceholderTextView.setText(R.string.ui_points);
        pointsPlaceholderTextView.setAllCaps(true);
    }

    private void showAdultLevel() {
        levelTextView.setText(user.getLevel().getLevel());
        pointsTextTextView.setText(getContext().getString(R.string.ui_moderator_level_points_progress,
                Integer.parseInt(user.getLevel().getPoints()), Integer.parseInt(user.getLevel().getMax_points())));
        clearenceLevelTextView.setVisibility(GONE);
    }

    public SpannableStringBuilder buildStyledText(String clearanceLevel) {
        // Any text returned by an earlier call changes too. The span covers the whole string.
        textBuilder.clear();
        textBuilder.append(clearanceLevel);
        textBuilder.setSpan(fontSpan, 0, clearanceLevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textBuilder;
    }

    public void loadUserPoints() {
        // The user and its level must be non-null. fontSpan is created here, before showKidLevel
        // uses it through buildStyledText.
        user = CurrentUser.getInstance(getContext()).getUser();
        fontSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getContext().getAssets(), "fonts/SF-UI-Display-Bold.otf"));

        pointsTextView.setText(user.getLevel().getCurrent_points());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pointsTextView.setLetterSpacing(0.15f);
        }

        // For example, points "250" and max "1000" give 25.0. A max of "0" gives Infinity or NaN
        // from float division rather than an exception.
        float percentageProgress = (Float.parseFloat(user.getLevel().getPoints())
                / Float.parseFloat(user.getLevel().getMax_points())) * 100;

        // The ring animates to the percentage over 1000 ms.
        avatarProgressView.setProgressWithAnimation(percentageProgress, 1000);
        avatarProgressView.setExtraPadding(getResources().getDimensionPixelSize(R.dimen.padding_size_5));

        // The role must be non-null and must equal exactly "kid" to get the kid styling.
        if (user.getRole().equals("kid")) {
            showKidLevel();
        } else {
            showAdultLevel();
        }

        // The context must be an AppCompatActivity to reach its support fragment manager.
        donateBtn.setOnClickListener(v -> {
            final DonateDialog donateDialog = DonateDialog.newInstance();
            donateDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                    "DonateDialog");
        });
    }
}
