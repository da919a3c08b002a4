// Stand-in for PhotoView 2 by chrisbanes (not served by the registry): an ImageView whose image
// is fitted to the view (as FIT_CENTER) and then scaled by setScale around a focal point, through
// the image matrix; the scaled image is kept centred where smaller than the view and without gaps
// at the view's edges where larger. setScale keeps the scale within the minimum and maximum
// scales (defaults 1, 1.75 and 3). A new image starts at scale 1. No touch gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;
    private float focalX;
    private float focalY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    /** Kept for a double tap, which this stand-in does not handle. */
    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    /**
     * Scales the fitted image by scale around (focalX, focalY) in view pixels; animate is ignored
     * (the change is immediate).
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        this.scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        this.focalX = focalX;
        this.focalY = focalY;
        updateImageMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1.0f;
        updateImageMatrix();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateImageMatrix();
    }

    private void updateImageMatrix() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(image, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, focalX, focalY);
        matrix.mapRect(image);
        matrix.postTranslate(correction(image.left, image.right, viewWidth),
                correction(image.top, image.bottom, viewHeight));
        setImageMatrix(matrix);
    }

    /** The shift that centres [start, end] in [0, size] if shorter, or leaves no gap if longer. */
    private static float correction(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
