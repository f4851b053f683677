/*
 * Reads two framework resources of the android package by name through getIdentifier, which
 * returns 0 when the name is absent.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.res.Resources;

/**
 * The system navigation bar: whether the device shows one and its height.
 */
public class NavigationBarUtils {

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // False when the resource is missing. Otherwise returns the configured flag, not whether a
        // bar is on screen now.
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // The configured bar height in px, or 0 when the resource is missing.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
