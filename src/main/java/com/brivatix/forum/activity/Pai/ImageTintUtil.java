/*
 * Tints the given drawable with the skin's main color for the context and shows the result in the
 * target image view, replacing its current image.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyrofen.base.util.TintUtil;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

public final class ImageTintUtil {
    public static void tintImageWithMainColor(Context context, Drawable image, ImageView destImageView) {
        Drawable d = TintUtil.tintDrawable(image, ConfigHelper.getColorMainInt(context));
        destImageView.setImageDrawable(d);
    }
}
