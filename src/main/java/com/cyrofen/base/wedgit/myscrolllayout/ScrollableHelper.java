package com.cyrofen.base.wedgit.myscrolllayout;

import android.view.View;

/**
 * Knows the page whose list is shown under a ScrollableLayout's header, and whether that list is
 * at its top.
 */
public class ScrollableHelper {

    /** A page that hands its scrolling view to the layout. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    public ScrollableContainer getCurrentScrollableContainer() {
        return currentContainer;
    }

    /** Whether the current list shows its first row at the top (or there is no list). */
    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
