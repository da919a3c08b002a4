// Stand-in for RoundedLetterView by pavlospt (not served by the registry): draws its title text,
// white and centred, on a filled circle. The circle takes the colour given to setBackgroundColor
// or, from a layout, a plain colour background; otherwise blue grey. No custom attributes.
package com.github.pavlospt.roundedletterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundedLetterView extends View {

    private static final int DEFAULT_BACKGROUND_COLOR = 0xFF607D8B;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";

    public RoundedLetterView(Context context) {
        this(context, null);
    }

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(DEFAULT_BACKGROUND_COLOR);
        if (getBackground() instanceof ColorDrawable) {
            circlePaint.setColor(((ColorDrawable) getBackground()).getColor());
            setBackground(null);
        }
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText == null ? "" : titleText;
        invalidate();
    }

    /** Colours the circle (not a rectangle behind it, as for other views). */
    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        textPaint.setTextSize(radius * 0.9f);
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(titleText, centerX, baseline, textPaint);
    }
}
