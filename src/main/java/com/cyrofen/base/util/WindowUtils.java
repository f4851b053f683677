/*
 * Toggles the window's fullscreen flag to show or hide the status bar, and the decor view's system
 * UI bits to show or hide the navigation bar. Other flags are left untouched. The show* methods
 * only forward to the set* ones.
 */
package com.cyrofen.base.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows or hides the status bar and the navigation bar of a screen (full-screen video).
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavigationBarVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Both bits are set or cleared together. visible=false ORs both in, and visible=true masks
        // both out, while all other bits keep their current values.
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(visible ? flags & ~hide : flags | hide);
    }

    public static void showStatusBar(Activity activity, boolean visible) {
        setStatusBarVisible(activity, visible);
    }

    public static void showNavigationBar(Activity activity, boolean visible) {
        setNavigationBarVisible(activity, visible);
    }
}
