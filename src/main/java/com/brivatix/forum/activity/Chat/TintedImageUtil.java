/*
 * Resolves a color resource through ContextCompat, has DrawableTintUtil tint the source drawable
 * with that color, and sets the drawable it returns on the ImageView.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cyrofen.base.util.DrawableTintUtil;

public final class TintedImageUtil {
    public static void setTintedImage(Context context, int colorRes, Drawable srcDrawable, ImageView imageView) {
        Drawable drawable = DrawableTintUtil.tint(srcDrawable, ContextCompat.getColor(
                context, colorRes));
        imageView.setImageDrawable(drawable);
    }
}
