/*
 * Acts as the nested scrolling parent of its own scrolling content and also as a nested scrolling
 * child of an outer parent, with NestedScrollingChildHelper handling the child side. When the
 * content starts a nested scroll, this layout starts one with its outer parent as well. On a
 * pre-scroll, the outer parent gets first use of upward drags, and CoordinatorLayout's behaviours
 * get the rest. Whatever the inner layout leaves unconsumed in onNestedScroll goes outward, and
 * stop and fling events follow the same chain.
 */
package com.cyrofen.base.wedgit.coodinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A CoordinatorLayout that can itself sit in a scrolling parent (a channel page nested in the home
 * page's CoordinatorLayout): nested scrolls of its content are passed on to the outer parent first,
 * so the outer app bar ({@link #setParentView}) collapses before the inner one and expands after
 * the inner content reached its top.
 */
public class NestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild3 {

    private final NestedScrollingChildHelper childHelper;
    private AppBarLayout parentView;
    /**
     * Reused on each pre-scroll and reset to 0 first, because on downward drags nothing is
     * dispatched and the values from the last call would otherwise be added to consumed.
     */
    private final int[] parentConsumed = new int[2];

    public NestedCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.coordinatorlayout.R.attr.coordinatorLayoutStyle);
    }

    public NestedCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        // Without this the helper does not dispatch, so nothing would reach the outer parent.
        setNestedScrollingEnabled(true);
    }

    /** The outer page's app bar this layout scrolls together with. */
    public void setParentView(AppBarLayout parentView) {
        this.parentView = parentView;
    }

    public AppBarLayout getParentView() {
        return parentView;
    }

    // --- as a parent of the scrolling content ---

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        boolean handled = super.onStartNestedScroll(child, target, axes, type);
        // Inner behaviours are asked first, then the outer parent is started with the same scroll
        // type; the scroll is accepted if either side takes it.
        return startNestedScroll(axes, type) || handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Outer first while scrolling up (collapsing); the inner app bar gets what is left.
        parentConsumed[0] = 0;
        parentConsumed[1] = 0;
        // Only upward drags (dy > 0) go outward first; downward drags go straight to the inner
        // layout, and the outer parent gets what is left in onNestedScroll.
        if (dy > 0) {
            dispatchNestedPreScroll(dx, dy, parentConsumed, null, type);
        }
        int[] innerConsumed = new int[2];
        // E.g. dy 30 with the outer parent taking 20 leaves 10 for the inner app bar; if it takes
        // 10, consumed[1] reports 30.
        super.onNestedPreScroll(target, dx - parentConsumed[0], dy - parentConsumed[1], innerConsumed, type);
        consumed[0] = parentConsumed[0] + innerConsumed[0];
        consumed[1] = parentConsumed[1] + innerConsumed[1];
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // What neither the content nor the inner app bar used (pulling down at the top) goes out.
        int leftY = dyUnconsumed - consumed[1];
        // The helper adds the outer parent's consumption into the same consumed array, so the
        // caller sees the inner and outer use together.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, leftY, null, type, consumed);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        // The older overload goes through the full one with a throwaway consumed array.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        // Ends the outer nested scroll right after the inner one, so both stop together.
        stopNestedScroll(type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // The outer parent gets the first chance at a fling; if it takes it, the inner behaviours
        // never see the pre-fling.
        return dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        boolean inner = super.onNestedFling(target, velocityX, velocityY, consumed);
        // The outer parent is told the fling was consumed if either the content or the inner
        // behaviours used it.
        return dispatchNestedFling(velocityX, velocityY, consumed || inner) || inner;
    }

    // --- as a child of the outer scrolling parent ---

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // childHelper is still null if this runs from inside the superclass constructor; such a
        // call is dropped, and the constructor enables nested scrolling afterwards.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the helper clear its nested scrolling parent state once the view leaves the window.
        childHelper.onDetachedFromWindow();
    }

    static {
        // keeps ViewCompat linked for older platforms' nested scrolling dispatch
        ViewCompat.class.getName();
    }
}
