package com.cyrofen.base.util;

import android.widget.ImageView;

/**
 * Loads a round avatar by url (see AvatarLoader); used statically or through INSTANCE.
 */
public final class ImageLoadUtil {

    public static final ImageLoadUtil INSTANCE = new ImageLoadUtil();

    private ImageLoadUtil() {
    }

    public static void loadAvatar(ImageView view, String url) {
        AvatarLoader.loadAvatar(view, url);
    }
}
