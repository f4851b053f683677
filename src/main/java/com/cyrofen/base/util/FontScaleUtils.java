package com.cyrofen.base.util;

import preference.PreferenceHelper;

/**
 * The app's text size setting: a scale (1 is normal; the older-user mode and the font size
 * screen set larger ones), kept across runs. Web pages get it as a text zoom in percent.
 */
public final class FontScaleUtils {

    private static final String KEY = "app_font_scale";
    private static Float scale;

    private FontScaleUtils() {
    }

    public static synchronized float getFontScale() {
        if (scale == null) {
            scale = PreferenceHelper.getInstance().getFloat(KEY, 1f);
            if (scale <= 0) {
                scale = 1f;
            }
        }
        return scale;
    }

    public static synchronized void setFontScale(float fontScale) {
        scale = fontScale > 0 ? fontScale : 1f;
        PreferenceHelper.getInstance().putFloat(KEY, scale);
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
