package phototap;

import android.widget.ImageView;

/**
 * Told of a tap on a photo view outside the picture itself.
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
