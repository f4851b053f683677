package com.cyrofen.base.wedgit.coodinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar of a channel page nested in another page. It knows the outer page's app bar
 * ({@link #setParentAppBarLayout}): expanding this one fully also expands the outer one. With
 * {@link #shouldIntercept(boolean)} true (a page directly inside another channel page) it takes
 * the touch stream itself, so drags on it move the app bars instead of reaching its children.
 */
public class NestedAppBarLayout extends AppBarLayout {

    private AppBarLayout parentAppBarLayout;
    private boolean intercept;

    public NestedAppBarLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedAppBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentAppBarLayout(AppBarLayout parent) {
        this.parentAppBarLayout = parent;
    }

    public AppBarLayout getParentAppBarLayout() {
        return parentAppBarLayout;
    }

    public void shouldIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        super.setExpanded(expanded, animate);
        if (expanded && parentAppBarLayout != null) {
            parentAppBarLayout.setExpanded(true, animate);
        }
    }
}
