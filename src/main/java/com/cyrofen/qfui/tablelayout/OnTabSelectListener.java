package com.cyrofen.qfui.tablelayout;

/**
 * A tab was selected, or the selected tab was tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
