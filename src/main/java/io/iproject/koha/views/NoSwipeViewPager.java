/*
 * ViewPager whose swipe paging can be switched off at runtime. When it is off, both touch hooks
 * refuse the gesture.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSwipeViewPager extends ViewPager {

    /**
     * Only the XML constructor sets this to true. The one-argument constructor leaves the Java
     * default of false until setPagingEnabled is called.
     */
    private boolean pagingEnabled;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Not intercepting leaves touches to the page's children, so buttons inside a page still
        // work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        // Returning false stops the pager from consuming the drag, so no page change starts.
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
