/*
 * Horizontal row of indicator dots for a tour, one ImageView per step, with one dot highlighted
 * for the current position. Every touch is intercepted from the child images. A press is mapped to
 * a dot index by x coordinate and reported to the listener, which decides whether to call
 * setPosition. The dots are built with two entries by init and rebuilt by setIndicatorsSize.
 * Padding comes from XML attributes read before the first build.
 */
package io.iproject.koha.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.iproject.koha.R;

import java.util.ArrayList;
import java.util.List;

public class TourIndicator extends LinearLayout {

    private int indicatorsCount = 2;
    /**
     * One-based: 1 highlights the first dot, as updateIndicatorImages compares it against i from 1
     * to indicatorsCount.
     */
    private int position = 1;
    private OnPositionSelectedListener callbacks;

    private float padding;
    private int selectedIndicatorRes = 2131165486;
    private int unselectedIndicatorRes = 2131165485;

    private List<ImageView> indicatorViews;


    /**
     * Notified with the index of the indicator that was touched, or -1 if none.
     */
    public interface OnPositionSelectedListener {

        /**
         * The index reported here is zero-based while setPosition is one-based, so a listener
         * echoing the touch back must add 1.
         */
        void onPositionSelected(int position);

    }

    public TourIndicator(Context context) {
        super(context);
        init();
    }

    public TourIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TourIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TourIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        init();
    }

    private int positionAtX(float x) {
        float currentPosition;
        // Every dot is assumed to be as wide as the gap between the first two, which matches the
        // equal weights from createIndicatorView. Fewer than two dots would throw here.
        float nextIndicatorPosition = indicatorViews.get(1).getX() - indicatorViews.get(0).getX();
        for(int i = 0; i < indicatorViews.size(); i++){
            currentPosition = indicatorViews.get(i).getX();
            // Bounds are strict: with dots at x 0, 40 and 80, a touch at 50 returns 1, but a touch
            // at exactly 40 matches neither dot and returns -1.
            if(currentPosition < x && x < currentPosition + nextIndicatorPosition)
                return i;
        }
        return -1;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
        int n = ta.getIndexCount();
        // Only attribute index 6 is used; any other attribute present is ignored and padding stays
        // 0.
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case 6: // padding around each indicator
                    padding = ta.getDimension(attr, 0);
                    break;
            }
        }
        // The TypedArray goes back to the shared pool and must not be read afterwards.
        ta.recycle();
    }

    private ImageView createIndicatorView() {
        ImageView indicatorView = new ImageView(getContext());
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        indicatorParams.weight = 1;
        // Truncated to whole pixels (7.5 becomes 7) and applied only left and right, as horizontal
        // spacing between dots.
        indicatorView.setPadding((int) padding, 0, (int) padding, 0);
        indicatorView.setAdjustViewBounds(true);
        indicatorView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        indicatorView.setLayoutParams(indicatorParams);
        indicatorView.setImageResource(unselectedIndicatorRes);
        return indicatorView;
    }

    private void updateIndicatorImages() {
        for (int i = 1; i <= indicatorsCount; i++) {
            // Positions outside 1..indicatorsCount match no dot, so every dot is drawn unselected.
            if (i == position) {
                indicatorViews.get(i - 1).setImageResource(selectedIndicatorRes);
            } else {
                indicatorViews.get(i - 1).setImageResource(unselectedIndicatorRes);
            }
        }
    }

    void init() {
        rebuildIndicators(2);
    }

    /**
     * Adds views without removing old ones and keeps the current position. Shrinking from 5 dots
     * to 3 while at position 5 leaves no dot highlighted.
     */
    void rebuildIndicators(int size) {
        indicatorsCount = size;
        indicatorViews = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ImageView indicatorView = createIndicatorView();
            addView(indicatorView);
            indicatorViews.add(indicatorView);
        }

        updateIndicatorImages();
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    public OnPositionSelectedListener getTourIndicatorCallbacks() {
        return callbacks;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every event from the child ImageViews routes the whole gesture to onTouchEvent
        // below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (callbacks != null) {
                    // Only the press is reported; moves and releases are consumed without a
                    // callback. The highlight does not change here.
                    callbacks.onPositionSelected(positionAtX(event.getX()));
                }
                break;
        }
        return true;
    }

    public void setIndicatorsSize(int size) {
        // Sizes below 2 are rejected before any views are removed, as positionAtX needs two dots.
        if (size < 2) {
            throw new UnsupportedOperationException("Size cannot be smaller than 2");
        }
        removeAllViews();
        rebuildIndicators(size);
    }

    public void setPosition(int position) {
        this.position = position;
        updateIndicatorImages();
    }

    public void setTourIndicatorCallbacks(OnPositionSelectedListener callbacks) {
        this.callbacks = callbacks;
    }
}
