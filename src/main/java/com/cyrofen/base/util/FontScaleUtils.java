package com.cyrofen.base.util;

import preference.PreferenceHelper;

/**
 * The app's text size setting: a scale (1 is normal; the older-user mode and the font size
 * screen set larger ones), kept across runs. Web pages get it as a text zoom in percent.
 */
public final class FontScaleUtils {

    /** The key the font size screen reads too. */
    private static final String KEY = "font";

    private FontScaleUtils() {
    }

    public static synchronized float getFontScale() {
        float scale = PreferenceHelper.getInstance().getFloat(KEY, 1f);
        return scale > 0 ? scale : 1f;
    }

    public static synchronized void setFontScale(float fontScale) {
        PreferenceHelper.getInstance().putFloat(KEY, fontScale > 0 ? fontScale : 1f);
    }

    public static float getScale() {
        return getFontScale();
    }

    /** The scale as a web text zoom (100 = normal). */
    public static int getTextZoom() {
        return Math.round(getFontScale() * 100);
    }

    public static boolean isFontScaled() {
        return getFontScale() != 1f;
    }
}
