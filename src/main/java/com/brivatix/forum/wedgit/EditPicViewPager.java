/*
 * A MultiTouchViewPager whose paging setScrollable can switch off; while it is off, the pager
 * takes no touches itself.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The pager of pictures being edited: swiping stops while a picture is drawn on (setScrollable(false)). */
public class EditPicViewPager extends MultiTouchViewPager {

    private boolean scrollable = true;

    public EditPicViewPager(Context context) {
        super(context);
    }

    public EditPicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, && skips the parent call, so the pager never intercepts and the picture under
        // the finger gets the whole gesture.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
