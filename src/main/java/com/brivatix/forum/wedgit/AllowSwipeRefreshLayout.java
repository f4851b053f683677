/*
 * A swipe-refresh layout that forwards a child's request to stop intercepting touches to its own
 * parent as well, so that an outer scrolling container also lets the child keep the gesture.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;

import org.jetbrains.annotations.NotNull;

public class AllowSwipeRefreshLayout extends QFSwipeRefreshLayout {

    public AllowSwipeRefreshLayout(@NonNull @NotNull Context context) {
        super(context, null);
    }

    public AllowSwipeRefreshLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * getParent() is used without a null check, so this must only be called while the layout is
     * attached to a parent.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 将请求同时传递给外层父布局
        this.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
