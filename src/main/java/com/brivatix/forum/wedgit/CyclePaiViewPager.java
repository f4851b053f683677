package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of ads that turns on by itself: with pager type 1 and more than one item, startAutoLoop
 * moves to the next page every few seconds (after the last comes the first); a finger on it pauses
 * the turning. Type 0 (a single ad) stays put.
 */
public class CyclePaiViewPager extends ViewPager {

    private static final long LOOP_MILLIS = 4000;

    private int itemCount;
    private int pagerType;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!looping) {
                return;
            }
            if (pagerType == 1 && itemCount > 1) {
                setCurrentItem((getCurrentItem() + 1) % itemCount, true);
            }
            postDelayed(this, LOOP_MILLIS);
        }
    };

    public CyclePaiViewPager(Context context) {
        super(context);
    }

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
    }

    public void startAutoLoop() {
        stopAutoLoop();
        looping = true;
        postDelayed(loopTask, LOOP_MILLIS);
    }

    public void stopAutoLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (looping) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(loopTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(loopTask);
                postDelayed(loopTask, LOOP_MILLIS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }
}
