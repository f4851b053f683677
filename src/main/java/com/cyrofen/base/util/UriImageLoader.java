package com.cyrofen.base.util;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a picture by uri (see ImageLoader); callers use it statically or through INSTANCE.
 */
public final class UriImageLoader {

    public static final UriImageLoader INSTANCE = new UriImageLoader();

    private UriImageLoader() {
    }

    public static void load(ImageView view, Uri uri) {
        ImageLoader.loadImage(view, uri);
    }

    public static void loadUri(ImageView view, Uri uri) {
        ImageLoader.loadImage(view, uri);
    }
}
