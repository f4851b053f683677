/*
 * Holds two switches, one for swiping and one for animation: the touch methods read noScroll on
 * each event, and setCurrentItem reads smoothScroll on each call.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off (setNoScroll(true)). */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;
    private boolean smoothScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Leaves the animation setting as it was.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /** noSmoothScroll: pages set from code change at once, without sliding. */
    public void setNoScroll(boolean noScroll, boolean noSmoothScroll) {
        this.noScroll = noScroll;
        this.smoothScroll = !noSmoothScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form uses the stored flag; setCurrentItem(item, smooth) bypasses
        // it.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll true the superclass is never called, so the pager neither drags nor claims
        // the touch, and the page's children keep it.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
