/*
 * A CoordinatorLayout behavior that adds up the vertical pre-scroll of a nested list and slides
 * its child up by its own height, or back to 0. scrolled counts movement in the current direction
 * only. Passing offsetDp upward hides the child, passing thresholdDp downward shows it, and each
 * switch restarts the count. hidden keeps each switch from firing twice. Scroll is never consumed,
 * so the list scrolls as usual.
 */
package com.brivatix.forum.wedgit.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A header over a list in a CoordinatorLayout that slides away when the list is scrolled up (after
 * the offset, in dp) and comes back when it is scrolled down (after the threshold, in dp) or when
 * show()/expand() is called. Built with from(view), set up with the chained setters.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set by from() and by each nested scroll start; until then hide() and animateTo do nothing.
     */
    private View child;
    private boolean inChannel;
    private int offsetDp = 80;
    private int thresholdDp = 100;
    private long duration = 300;
    private Interpolator interpolator;
    /**
     * Signed pixels of the current scroll run: positive upward, negative downward.
     */
    private int scrolled;
    /**
     * The state last asked for by hide or show, not where the animation currently is.
     */
    private boolean hidden;

    public CommonBehavior() {
    }

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behavior of view (one is set on it when its layout has none). */
    public static CommonBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        CommonBehavior behavior = null;
        // Outside a CoordinatorLayout the new behavior is never attached, so only direct
        // hide()/show() calls move the view.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> current = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (current instanceof CommonBehavior) {
                behavior = (CommonBehavior) current;
            } else {
                behavior = new CommonBehavior();
                ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
            }
        } else {
            behavior = new CommonBehavior();
        }
        // Points even a reused behavior at this view.
        behavior.child = view;
        return behavior;
    }

    public CommonBehavior setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
        return this;
    }

    public CommonBehavior setOffset(int offsetDp) {
        this.offsetDp = offsetDp;
        return this;
    }

    public CommonBehavior setMinHeight(int minHeightDp) {
        return setOffset(minHeightDp);
    }

    public CommonBehavior setThreshold(int thresholdDp) {
        this.thresholdDp = thresholdDp;
        return this;
    }

    public CommonBehavior setExpandHeight(int expandHeightDp) {
        return setThreshold(expandHeightDp);
    }

    public CommonBehavior setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CommonBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public boolean isInChannel() {
        return inChannel;
    }

    /**
     * Converted on each call, so a dp value changed through the setters applies to the next
     * scroll.
     */
    private int px(View v, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, v.getResources().getDisplayMetrics());
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        this.child = child;
        // Takes only vertical scrolls; false here means no further nested callbacks for this
        // gesture.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // A change of direction restarts the count: after 50 px up, a 10 px step down leaves
        // scrolled at -10, not 40.
        if ((dy > 0 && scrolled < 0) || (dy < 0 && scrolled > 0)) {
            scrolled = 0;
        }
        scrolled += dy;
        // With offsetDp 80 at density 2, the view hides once more than 160 px of upward scroll has
        // built up; consumed is left untouched.
        if (!hidden && scrolled > px(child, offsetDp)) {
            hide();
            scrolled = 0;
        } else if (hidden && scrolled < -px(child, thresholdDp)) {
            show();
            scrolled = 0;
        }
    }

    private void animateTo(float translationY) {
        if (child == null) {
            return;
        }
        // Stops a running slide so the new one starts from the current position.
        child.animate().cancel();
        android.view.ViewPropertyAnimator animator = child.animate().translationY(translationY).setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.start();
    }

    public void hide() {
        if (child == null) {
            return;
        }
        hidden = true;
        // Uses the height at call time; a view not yet laid out (height 0) stays in place.
        animateTo(-child.getHeight());
    }

    public void show() {
        // Unlike hide(), clears hidden even when there is no child; animateTo then returns without
        // moving anything.
        hidden = false;
        animateTo(0);
    }

    public void expand() {
        show();
    }
}
