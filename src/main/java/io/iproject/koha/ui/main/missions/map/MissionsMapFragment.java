/*
 * Shows the current user's level as text, a level icon and a zoomable mission map. Both images
 * come from the same level string read from CurrentUser. That string is parsed as an integer and
 * mapped to one of ten drawables, and any other number falls back to the level 1 resource.
 * onCreateView lets the base fragment build the view, then uses the view fields straight away: it
 * widens the clearance name's letter spacing where the platform supports it and calls
 * updateLevelViews, so those fields must be set by then. showActivities and initPresenter do
 * nothing here.
 */
package io.iproject.koha.ui.main.missions.map;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.missions.Activity;

import java.util.List;

public class MissionsMapFragment extends BaseFragment {

    TextView textLevel;

    TextView clearenceLevelTextView;

    TextView clearenceNameTextView;

    ImageView imageLevelFort;

    PhotoView imageMap;

    public static MissionsMapFragment newInstance() {

        Bundle args = new Bundle();

        MissionsMapFragment fragment = new MissionsMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_missions_map;
    }


    public void showActivities(List<Activity> missionsList) {
    }

    /**
     * Reads and parses the level string on every call. Levels 1 to 10 map to their own large icon,
     * and any other number, such as 0 or 11, maps to the level 1 icon. A string that is not a
     * number makes Integer.parseInt throw NumberFormatException.
     */
    public int getLevelIconResId() {
        int resId;
        switch (Integer.parseInt(CurrentUser.getInstance(getContext()).getUser().getLevel().getLevel())) {
            case 1:
                resId = R.drawable.ic_level_1_large;
                break;
            case 2:
                resId = R.drawable.ic_level_2_large;
                break;
            case 3:
                resId = R.drawable.ic_level_3_large;
                break;
            case 4:
                resId = R.drawable.ic_level_4_large;
                break;
            case 5:
                resId = R.drawable.ic_level_5_large;
                break;
            case 6:
                resId = R.drawable.ic_level_6_large;
                break;
            case 7:
                resId = R.drawable.ic_level_7_large;
                break;
            case 8:
                resId = R.drawable.ic_level_8_large;
                break;
            case 9:
                resId = R.drawable.ic_level_9_large;
                break;
            case 10:
                resId = R.drawable.ic_level_10_large;
                break;
            default:
                resId = R.drawable.ic_level_1_large;
        }
        return resId;
    }

    /**
     * Does the same lookup as getLevelIconResId but returns map drawables. When levels are added,
     * keep the two switch statements in step.
     */
    public int getLevelMapResId() {
        int resId;
        switch (Integer.parseInt(CurrentUser.getInstance(getContext()).getUser().getLevel().getLevel())) {
            case 1:
                resId = R.drawable.mission_map_1;
                break;
            case 2:
                resId = R.drawable.mission_map_2;
                break;
            case 3:
                resId = R.drawable.mission_map_3;
                break;
            case 4:
                resId = R.drawable.mission_map_4;
                break;
            case 5:
                resId = R.drawable.mission_map_5;
                break;
            case 6:
                resId = R.drawable.mission_map_6;
                break;
            case 7:
                resId = R.drawable.mission_map_7;
                break;
            case 8:
                resId = R.drawable.mission_map_8;
                break;
            case 9:
                resId = R.drawable.mission_map_9;
                break;
            case 10:
                resId = R.drawable.mission_map_10;
                break;
            default:
                resId = R.drawable.mission_map_1;
        }
        return resId;
    }

    public void updateLevelViews() {
        textLevel.setText(CurrentUser.getInstance(getContext()).getUser().getLevel().getLevel());
        imageLevelFort.setImageResource(getLevelIconResId());
        // PhotoView checks each scale setter against the other two current limits. Setting
        // maximum, then medium, then minimum keeps 1.5 < 2.5 < 3.0 valid at every step.
        imageMap.setMaximumScale(3.0f);
        imageMap.setMediumScale(2.5f);
        imageMap.setMinimumScale(1.5f);
        imageMap.setImageResource(getLevelMapResId());

        // A zero-delay post runs the scale change after the work already queued for the UI thread,
        // such as layout, rather than inside this call. The 1.6 scale sits just above the 1.5
        // minimum, is anchored at the top-left point (0, 0) and is not animated.
        imageMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageMap.setScale(1.6f, 0, 0, false);
            }
        }, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // setLetterSpacing exists only from API 21 (Lollipop), so older devices keep the default
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clearenceNameTextView.setLetterSpacing(0.2f);
        }
        updateLevelViews();

        // Returns the view that the base class inflated and stored.
        return getView();
    }
}
