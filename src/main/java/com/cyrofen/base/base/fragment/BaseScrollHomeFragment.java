package com.cyrofen.base.base.fragment;

import android.view.View;

/**
 * A main tab page inside a scrollable layout: a home fragment that also hands its scrolling view
 * to the container; the tab bar calls onHomeAction / onPageAction.
 */
public abstract class BaseScrollHomeFragment extends BaseHomeFragment {

    public View getScrollableView() {
        return null;
    }

    public void onHomeAction() {
    }

    public void onPageAction() {
    }
}
