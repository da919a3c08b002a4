/*
 * RecyclerView that caps its own measured height at a settable pixel limit. Short content wraps,
 * and taller content scrolls inside the cap.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxSizeRecyclerView extends RecyclerView {

    /**
     * Height cap in pixels, since MeasureSpec sizes are pixels.
     */
    private int maxHeight = 500;

    public MaxSizeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaxSizeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxSizeRecyclerView(Context context) {
        super(context);
    }

    /**
     * The parent's height spec is replaced entirely, not combined: content needing 800px gets
     * 500px, and content needing 200px stays at 200px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the height never exceeds maxHeight
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Casting truncates, e.g. 300.7f becomes 300. Neither setter requests a layout, so a new cap
     * applies at the next measure pass.
     */
    public void setMaxHeight(float maxHeight) {
        this.maxHeight = (int) maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
