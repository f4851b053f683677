package image;

import photo.FileSuffixUtils;

/**
 * Upload helpers: the extension of an image path, and the image size setting (longest side in
 * px) as a number.
 */
public class ImageFileUtils {

    public static String getSuffix(String path) {
        return FileSuffixUtils.getSuffix(path);
    }

    /** The size setting as an int; 1080 when unset or unreadable. */
    public static int parseImageSize(String size) {
        try {
            int value = Integer.parseInt(size.trim());
            return value > 0 ? value : 1080;
        } catch (Exception e) {
            return 1080;
        }
    }
}
