/*
 * A single shared instance whose methods pass straight to ImageLoader. The placeholder and error
 * defaults from ImageLoader.init, and its headers, apply here too.
 */
package image;

import android.widget.ImageView;

/**
 * ImageLoader under the name some screens use.
 */
public class ImageDisplayer {

    /**
     * The one instance; the private constructor stops others being made.
     */
    public static final ImageDisplayer INSTANCE = new ImageDisplayer();

    private ImageDisplayer() {
    }

    public void display(ImageView imageView, String url, ImageOptions options) {
        ImageLoader.display(imageView, url, options);
    }

    public void display(ImageView imageView, String url) {
        ImageLoader.display(imageView, url);
    }

    public void loadResource(ImageView imageView, int resId) {
        ImageLoader.loadResource(imageView, resId);
    }
}
