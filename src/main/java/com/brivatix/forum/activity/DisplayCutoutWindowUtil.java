/*
 * Sets the layout-in-display-cutout mode on the given window layout params, replacing any earlier
 * value.
 */
package com.brivatix.forum.activity;

import android.view.WindowManager;

public final class DisplayCutoutWindowUtil {
    public static final void setDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
