package com.wangjing.utilslibrary;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-ups of the full-screen video and photo screens: no status bar, no navigation bar,
 * content drawn edge to edge.
 */
public class WindowUtils {

    public static void applyFullScreen(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void applyWindowStyle(Window window) {
        applyFullScreen(window);
    }

    public static void setupWindow(Window window) {
        applyFullScreen(window);
    }
}
