package com.cyrofen.base.util;

import android.widget.ImageView;

/**
 * Loads a picture by url (see ImageLoader); used statically or through INSTANCE.
 */
public final class QfImageLoader {

    public static final QfImageLoader INSTANCE = new QfImageLoader();

    private QfImageLoader() {
    }

    public static void load(ImageView view, String url) {
        ImageLoader.loadImage(view, url);
    }
}
