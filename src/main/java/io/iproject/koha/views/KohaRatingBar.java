/*
 * Draws five stars filled to a score and lets a touch set it. setScore rounds values from code to
 * the nearest half. A touch rounds up to the half under the finger, with 0.5 as its least value,
 * and tells the listener only when the score changes. onMeasure asks for 32dp stars. onDraw
 * centres one square star in each equal slot and clips a filled copy to that star's share of the
 * score. Touch changes the score only while the view is enabled.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.iproject.koha.R;

/**
 * Five stars showing a score from 0 to 5 in steps of a half. The user sets the score by touching
 * or dragging over the stars; a bar with no score listener is read-only.
 */
public class KohaRatingBar extends View {

    /**
     * Sets the number of slots, the largest score and the measured width, all from one value.
     */
    private static final int STARS = 5;

    /**
     * Told of every score the user sets by touch, not of scores set in code.
     */
    public interface OnScoreChangedListener {
        /**
         * Called from onTouchEvent on the UI thread, and only when the score actually changes.
         */
        void onScoreChanged(float score);
    }

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    /**
     * Always a multiple of 0.5 between 0 and 5. A touch never sets it below 0.5.
     */
    private float score;
    private OnScoreChangedListener onScoreChangedListener;

    public KohaRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.colorDivider));
        filledPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * Rounds to the nearest half and clamps to 0..5; getScore returns the value kept.
     */
    public void setScore(float score) {
        this.score = toHalves(score);
        invalidate();
    }

    public float getScore() {
        return score;
    }

    public void setOnScoreChanged(OnScoreChangedListener onScoreChangedListener) {
        this.onScoreChangedListener = onScoreChangedListener;
    }

    /**
     * Doubles, rounds, halves and clamps. For example, 3.3 becomes 6.6, then 7, then 3.5; 3.2
     * becomes 3.0; 1.25 becomes 2.5, rounds up to 3 and gives 1.5; -1 gives 0 and 7 gives 5.
     */
    private static float toHalves(float score) {
        if (Float.isNaN(score)) return 0;
        float rounded = Math.round(score * 2) / 2f;
        return Math.max(0, Math.min(STARS, rounded));
    }

    /**
     * The smaller of slot width and inner height keeps each star square. For example, 500 by 60
     * pixels without padding gives slots of 100 and stars of 60. It is zero when padding leaves no
     * room.
     */
    private float starSize() {
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(width, height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a star is 64px, so the desired size is 320 by 64 plus padding. resolveSize
        // then yields to an exact or at-most size set by the parent.
        int starSize = Math.round(32 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onScoreChangedListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture, so a sideways drag keeps
                // changing the score.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A bar with no inner width consumes the event and leaves the score unchanged.
                float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
                if (slot <= 0) return true;
                // The touched star is filled up to the half the finger is on, so the least a
                // touch gives is half a star.
                float position = (event.getX() - getPaddingLeft()) / slot;
                // With 100px slots and no padding, x = 130 gives position 1.3, ceil(2.6) = 3, and
                // a score of 1.5. Touching at x = 0 gives 0, which is raised to 0.5, and dragging
                // past the right edge is capped at 5.
                float touched = (float) Math.ceil(position * 2) / 2f;
                float newScore = Math.max(0.5f, Math.min(STARS, touched));
                // Dragging within the same half star does not call the listener again.
                if (newScore != score) {
                    score = newScore;
                    invalidate();
                    onScoreChangedListener.onScoreChanged(score);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Lets click listeners and accessibility services see the finished touch.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed and keep whatever score the last
                // move set.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) return;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;

        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * slot + (slot - size) / 2;
            buildStar(left + size / 2, top + size / 2, size / 2);
            canvas.drawPath(starPath, emptyPaint);

            // The fraction of star i to fill. With score 2.5, stars 0 and 1 get 1, star 2 gets
            // 0.5, and stars 3 and 4 get 0 and are left empty.
            float fill = Math.max(0, Math.min(1, score - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps only the left part of the star's box, so a half score shows the
                // left half of the star in the accent colour over the empty star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, filledPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star centred on (cx, cy), its points on a circle of the given radius.
     */
    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        // The inner corners sit at 0.4 of the outer radius.
        float inner = radius * 0.4f;
        for (int point = 0; point < 10; point++) {
            // Ten vertices 36° apart alternate between outer and inner radius. Starting at -90°
            // puts the first point straight up, because canvas y grows downward.
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float r = point % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
