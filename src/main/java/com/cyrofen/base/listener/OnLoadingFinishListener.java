package com.cyrofen.base.listener;

/**
 * A page finished loading (and may show its floating button).
 */
public interface OnLoadingFinishListener {
    void onLoadingFinish();

    void showFab();
}
