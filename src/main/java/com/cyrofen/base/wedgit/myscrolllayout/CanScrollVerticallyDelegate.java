package com.cyrofen.base.wedgit.myscrolllayout;

/**
 * A page inside a ScrollableLayout that tells whether it can scroll further itself.
 */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
