/*
 * Every public method funnels into into(), changing only the source, whether a placeholder is set
 * and whether the picture is cropped to a circle. into() turns an empty string into null, builds
 * RequestOptions from those two flags, and starts a Glide request bound to the view. Only the
 * three avatar methods crop to a circle.
 */
package com.cyrofen.base.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's image loader (Glide): pictures by url or uri into an ImageView, avatars cropped to a
 * circle. A null or empty source shows the placeholder. Callers use it statically or through
 * INSTANCE (also named ImageLoader).
 */
public final class ImageLoader {

    /**
     * All three fields hold the same object, so INSTANCE, ImageLoader and Companion reach the same
     * static methods.
     */
    public static final ImageLoader INSTANCE = new ImageLoader();
    public static final ImageLoader ImageLoader = INSTANCE;
    public static final ImageLoader Companion = INSTANCE;

    private ImageLoader() {
    }

    private static void into(ImageView view, Object source, int placeholder, boolean circle) {
        // A null view returns before any Glide request is made.
        if (view == null) {
            return;
        }
        // An empty url is treated like a missing source (null) rather than being loaded as a path.
        if (source instanceof String && ((String) source).isEmpty()) {
            source = null;
        }
        RequestOptions options = new RequestOptions();
        // 0 means no placeholder; for any other resource p, p shows while loading and also when
        // the load fails.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (circle) {
            options = options.circleCrop();
        }
        // Glide.with(view) ties the request to the view's host lifecycle, and into(view) replaces
        // any earlier request on that view.
        RequestBuilder<?> request = Glide.with(view).load(source).apply(options);
        request.into(view);
    }

    public static void loadImage(ImageView view, String url) {
        into(view, url, 0, false);
    }

    public static void loadImage(ImageView view, Uri uri) {
        into(view, uri, 0, false);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        into(view, url, placeholder, false);
    }

    public static void loadImage(ImageView view, Uri uri, int placeholder) {
        into(view, uri, placeholder, false);
    }

    public static void loadUrl(ImageView view, String url) {
        into(view, url, 0, false);
    }

    public static void loadUri(ImageView view, Uri uri) {
        into(view, uri, 0, false);
    }

    /**
     * The int is boxed into the Object parameter, so Glide receives an Integer and loads it as a
     * resource id.
     */
    public static void loadResource(ImageView view, int resId) {
        into(view, resId, 0, false);
    }

    public static void loadWithPlaceholder(ImageView view, Uri uri, int placeholder) {
        into(view, uri, placeholder, false);
    }

    public static void displayImage(ImageView view, Uri uri) {
        into(view, uri, 0, false);
    }

    public static void load(ImageView view, String url) {
        into(view, url, 0, false);
    }

    public static void load(ImageView view, Uri uri) {
        into(view, uri, 0, false);
    }

    public static void display(ImageView view, String url) {
        into(view, url, 0, false);
    }

    public static void loadAvatar(ImageView view, String url) {
        into(view, url, 0, true);
    }

    public static void loadAvatar(ImageView view, Uri uri) {
        into(view, uri, 0, true);
    }

    public static void loadAvatarUri(ImageView view, Uri uri) {
        into(view, uri, 0, true);
    }
}
