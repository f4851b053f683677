package com.cyrofen.base.util;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Whether the app shows its dark theme: chosen in the app, or following a dark system.
 */
public final class DarkModeUtils {

    private DarkModeUtils() {
    }

    public static boolean isDarkMode() {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            return false;
        }
        int ui = ActivityUtils.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return ui == Configuration.UI_MODE_NIGHT_YES;
    }
}
