package com.cyrofen.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a drawable with one colour (a mutated copy, so other users of the same picture keep
 * theirs).
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tint(drawable, color);
    }

    public static Drawable tint(Context context, int drawableRes, int color) {
        return tint(ContextCompat.getDrawable(context, drawableRes), color);
    }
}
