package com.cyrofen.base.util;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's light / dark theme setting (AppCompat's night mode) and whether dark is showing.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getNightMode() {
        return AppCompatDelegate.getDefaultNightMode();
    }

    public static boolean isDarkMode() {
        return DarkModeUtils.isDarkMode();
    }
}
