package io.iproject.koha.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import io.iproject.koha.R;

/**
 * Image with a progress ring around it. Progress is a percentage (0 to 100); the ring is drawn
 * inside the view's bounds, so the padding should be at least the ring thickness to keep the image
 * clear of it. The percentage is written in the middle unless text is turned off.
 */
public class CircularProgressView extends ImageView {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private float thickness;
    private float progress;
    private boolean textEnabled = true;
    private ValueAnimator animator;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Thickness is attribute 1 of the CircularProgressView styleable, as AvatarProgressView
        // reads it, with the same default.
        thickness = getResources().getDimension(2131099754);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0);
        try {
            thickness = typedArray.getDimension(1, thickness);
        } finally {
            typedArray.recycle();
        }

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(thickness);
        backgroundPaint.setColor(Color.argb(60, 0, 0, 0));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(thickness);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
        invalidate();
    }

    public void setCircleColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the progress at once, clamped to 0..100.
     */
    public void setProgress(float progress) {
        if (animator != null) {
            animator.cancel();
        }
        applyProgress(progress);
    }

    public void setProgress(float progress, int duration) {
        animateProgress(progress, duration);
    }

    public void setProgressWithAnimation(float progress, int duration) {
        animateProgress(progress, duration);
    }

    /**
     * Moves the ring from the current progress to the given one over duration milliseconds.
     */
    public void animateProgress(float progress, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.progress, clamp(progress));
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> applyProgress((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void applyProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    private static float clamp(float progress) {
        // NaN (e.g. 0 / 0) counts as no progress.
        if (Float.isNaN(progress) || progress < 0) return 0;
        return Math.min(progress, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + thickness / 2;
        float top = (getHeight() - size) / 2 + thickness / 2;
        ringBounds.set(left, top, left + size - thickness, top + size - thickness);

        canvas.drawOval(ringBounds, backgroundPaint);
        canvas.drawArc(ringBounds, -90, 360 * progress / 100, false, progressPaint);

        if (textEnabled) {
            textPaint.setTextSize(size / 5);
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(Math.round(progress) + "%", getWidth() / 2f, baseline, textPaint);
        }
    }
}
