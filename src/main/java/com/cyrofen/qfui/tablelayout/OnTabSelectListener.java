package com.cyrofen.qfui.tablelayout;

/**
 * A tab was selected, or the selected tab was tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    /** The tab was tapped twice in quick succession. */
    default void onDoubleClick(int position) {
    }

    /** The tab that stands for publishing was tapped. */
    default void onTabPublish(int position) {
    }
}
