/*
 * Paints a divider drawable below each visible RecyclerView child, inset horizontally on both
 * sides by the margin_div dimension.
 */
package io.iproject.koha.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.iproject.koha.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerSize;

    public DividerDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.divider_xml);
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.margin_div);
    }

    /**
     * Runs after the children are drawn, so the dividers sit on top of them; no item offsets are
     * reserved, so each divider covers whatever lies just below its child.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int dividerLeft = parent.getPaddingLeft() + dividerSize;
        // The right edge comes from the width of the RecyclerView's parent view, not from the
        // list's own width: with a parent 1080 px wide, zero padding and dividerSize 16, the
        // divider spans x 16 to 1064.
        int dividerRight = ((View) parent.getParent()).getWidth() - parent.getPaddingRight() - dividerSize;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
    }
}
