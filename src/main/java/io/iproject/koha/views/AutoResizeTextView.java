/*
 * Chooses the largest whole-pixel text size between a lower bound (5sp by default) and the
 * requested size that still fits the view's content area. It does this by binary search, measuring
 * each candidate on a private TextPaint copy. resize recomputes the content box and reruns the
 * search after each change of size, text, line limit, typeface or minimum size. The setTextSize
 * overrides only move the upper bound; the size actually shown is applied in pixels through
 * super.setTextSize. canResize is still false while the superclass constructor runs, so callbacks
 * fired then return before the tester exists.
 */
package io.iproject.koha.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Text view that auto adjusts text size to fit within the view.
 */
public class AutoResizeTextView extends AppCompatTextView {
    /**
     * A value of -1 means no line limit. It mirrors what the line setters were given, because
     * getMaxLines is overridden to return it.
     */
    private int maxLines;
    /**
     * Content width set by resize and used by the tester as the StaticLayout wrap width.
     */
    private int availableWidth;

    private float minTextSize;
    private float maxTextSize;
    /**
     * These two values are copied from setLineSpacing so that measured layouts match what the view
     * draws.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    /**
     * A copy, so trial sizes never change the view's own paint. resize renews it so a new typeface
     * is picked up.
     */
    private TextPaint textPaint;

    private boolean canResize = false;

    /**
     * Content box from (0,0) that the bounds of each candidate must fit inside.
     */
    private final RectF textBounds = new RectF();

    private final SizeTester sizeTester;

    public AutoResizeTextView(Context context) {
        this(context, null, 0);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // 5sp converted to pixels. For example, a scaled density of 2.0 gives 10px.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, getResources().getDisplayMetrics());
        // The size set during construction, for example from XML, becomes the upper bound.
        maxTextSize = getTextSize();
        textPaint = new TextPaint(getPaint());
        // When no line limit was set while the superclass was being built, 0 becomes -1, meaning
        // unlimited.
        if (maxLines == 0)
            maxLines = -1;
        sizeTester = new SizeTester() {
            final RectF bounds = new RectF();

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public int test(int textSize, RectF availableSpace) {
                int lineIndex;
                int maxLineWidth;
                textPaint.setTextSize(textSize);
                String text = getText().toString();

                boolean isMaxLine = (getMaxLines() == 1);
                // In single-line mode, height is one line's font spacing and width is the full
                // unwrapped text width.
                if (isMaxLine) {
                    bounds.bottom = textPaint.getFontSpacing();
                    bounds.right = textPaint.measureText(text);
                } else {
                    // In multi-line mode, the text is wrapped at availableWidth. More lines than
                    // the limit counts as too big straight away.
                    StaticLayout layout = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);

                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }
                    bounds.bottom = layout.getHeight();
                    maxLineWidth = -1;
                    // The width is taken from the widest line, with each edge truncated to an int
                    // before subtracting.
                    for (lineIndex = 0; lineIndex < layout.getLineCount(); lineIndex++) {
                        if (maxLineWidth < layout.getLineRight(lineIndex) - layout.getLineLeft(lineIndex)) {
                            maxLineWidth = ((int) layout.getLineRight(lineIndex)) - ((int) layout.getLineLeft(lineIndex));
                        }
                    }
                    bounds.right = maxLineWidth;
                }
                // Both rectangles start at the origin, so contains compares only width and height.
                bounds.offsetTo(0.0f, 0.0f);
                if (availableSpace.contains(bounds)) {
                    return -1;
                }
                return 1;
            }
        };

        canResize = true;

    }

    /**
     * Searches start to end minus 1 and depends on larger sizes never taking less space. Because
     * test never returns 0, the loop runs until lo passes hi. For example, with start 10, end 30
     * and sizes up to 23 fitting, the midpoints are 19, 24, 21, 22 and 23, and the result is 23.
     * If even start does not fit, start minus 1 is returned. If end is not above start, start is
     * returned untested.
     */
    private int binarySearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        //noinspection UnusedAssignment
        int mid = 0;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.test(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        return lastBest;
    }

    private void applyTextSize(int start) {
        // The upper bound is maxTextSize truncated to an int.
        int textSize = binarySearch(start, (int) maxTextSize, sizeTester, textBounds);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void resize() {
        if (!canResize) {
            return;
        }

        int startSize = (int) minTextSize;
        // Compound padding includes both padding and compound drawables, so the text gets only the
        // inner area.
        int heightLimit = (getMeasuredHeight() - getCompoundPaddingBottom()) - getCompoundPaddingTop();
        availableWidth = (getMeasuredWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight();
        // Before the first layout the measured width is 0 and nothing happens. onSizeChanged
        // brings the view back here later.
        if (this.availableWidth <= 0) {
            return;
        }
        textPaint = new TextPaint(getPaint());
        textBounds.right = availableWidth;
        textBounds.bottom = heightLimit;
        applyTextSize(startSize);
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    protected void onSizeChanged(int scaleX, int scaleY, int oldScaleX, int oldScaleY) {
        super.onSizeChanged(scaleX, scaleY, oldScaleX, oldScaleY);
        // Resizes only when width or height actually changed.
        if (scaleX != oldScaleX || scaleY != oldScaleY) {
            resize();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        resize();
    }

    @Override
    public void setLineSpacing(float add, float multi) {
        super.setLineSpacing(add, multi);
        lineSpacingMultiplier = multi;
        lineSpacingExtra = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        resize();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        resize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        resize();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resize();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // false restores the unlimited value -1.
        maxLines = singleLine ? 1 : -1;
        resize();
    }

    @Override
    public void setTextSize(float size) {
        // The value is stored as the pixel upper bound with no unit conversion.
        maxTextSize = size;
        resize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context context1 = getContext();
        // Falls back to system resources when there is no context, so the unit can still be
        // converted.
        Resources resources = context1 == null ? Resources.getSystem() : context1.getResources();
        maxTextSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        resize();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        resize();
    }

    private interface SizeTester {
        /**
         * @param suggestedSize  Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if after applying {@code suggestedSize} to
         * text, it takes less space than {@code availableSpace}, > 0
         * otherwise
         */
        int test(int suggestedSize, RectF availableSpace);
    }
}
