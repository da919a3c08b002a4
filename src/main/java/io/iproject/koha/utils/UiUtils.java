/*
 * Static helpers for screen size, status bar height, animating the status bar and app bar colour
 * together, and showing or hiding the soft keyboard. The keyboard and bar methods accept a plain
 * Context but cast it to AppCompatActivity, so any other Context throws ClassCastException.
 */
package io.iproject.koha.utils;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.design.widget.AppBarLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.support.v7.app.AppCompatActivity;

public class UiUtils {

    public static int getScreenWidth(Context context) {
        // Width is read from the resource display metrics. Height below is read from the default
        // display.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform dimen status_bar_height by name. getIdentifier returns 0 when no
        // such resource exists, and in that case the height is reported as 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return (resourceId > 0) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void animateColor(Context context, @ColorInt int startColor, @ColorInt int endColor, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        // ofArgb interpolates each colour channel between the two values and needs API 21, which
        // is why the method carries TargetApi. The duration is the platform's short animation
        // time.
        ValueAnimator valueAnimator = ValueAnimator.ofArgb(startColor, endColor).setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.start();
    }

    /**
     * The context must be an AppCompatActivity. getStatusBarColor is called without a version check, so
     * this needs API 21 or higher. Both bars get the same value each frame and stay in step.
     */
    public static void animateStatusBarAndAppBar(Context activity, AppBarLayout appBarLayout, @ColorInt int endColor) {
        final Window window = ((AppCompatActivity) activity).getWindow();
        animateColor(activity, window.getStatusBarColor(), endColor, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The status bar and app bar are set from the same animated value each frame.
                window.setStatusBarColor((Integer) animator.getAnimatedValue());
                setAppBarColor(appBarLayout, (Integer) animator.getAnimatedValue());
                // setSystemUiVisibility replaces the whole flag set, so on every frame any other
                // system UI flags are dropped and only LAYOUT_STABLE stays.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        });
    }

    public static void setAppBarColor(AppBarLayout appBarLayout, @ColorInt int color) {
        appBarLayout.setBackgroundColor(color);
    }

    /**
     * The context must be an AppCompatActivity. With nothing focused, a new View that is attached to no
     * window stands in.
     */
    public static void hideKeyboard(Context context) {
        View view = ((AppCompatActivity) context).getCurrentFocus();

        if (view == null)
            view = new View(context);

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        // Flag 0 asks for no extra hide conditions. A newly built view is attached to no window,
        // so its token is null.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Like hideKeyboard, this casts the context to AppCompatActivity and falls back to a new
     * unattached view when nothing has focus.
     */
    public static void showKeyboard(Context context) {
        View view = ((AppCompatActivity) context).getCurrentFocus();

        if (view == null)
            view = new View(context);

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
