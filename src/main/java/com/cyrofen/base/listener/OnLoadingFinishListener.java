package com.cyrofen.base.listener;

/**
 * A page finished loading.
 */
public interface OnLoadingFinishListener {
    void onLoadingFinish();
}
