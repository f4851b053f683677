package com.cyrofen.base.wedgit.doubleclick;

/**
 * A double tap on a bar (usually: back to the top of the page, or refresh).
 */
public interface OnDoubleClickListener {
    void onDoubleClick();
}
