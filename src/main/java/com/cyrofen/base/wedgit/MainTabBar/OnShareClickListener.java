package com.cyrofen.base.wedgit.MainTabBar;

/**
 * The share entrance of a MainTabBar was tapped.
 */
public interface OnShareClickListener {
    void onShareClick();
}
