/*
 * Turns off all paging by touch and makes pages that are set from code switch at once instead of
 * sliding.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose pages change only from code (tabs), never by a horizontal swipe. */
public class NoHScrollFixedViewPager extends MultiTouchViewPager {

    public NoHScrollFixedViewPager(Context context) {
        super(context);
    }

    public NoHScrollFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch, including horizontal drags, goes to the page's own
        // views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is forced to jump; setCurrentItem(item, smooth) still uses
        // its own flag.
        super.setCurrentItem(item, false);
    }
}
