package image;

import photo.FileSuffixUtils;

/**
 * Upload helpers: the extension of an image path, and the compression quality setting as a number.
 */
public class ImageSuffixUtils {

    public static String getSuffix(String path) {
        return FileSuffixUtils.getSuffix(path);
    }

    /** The quality setting (a number text, 1..100) as an int; 80 when unset or unreadable. */
    public static int parseQuality(String quality) {
        try {
            int value = Integer.parseInt(quality.trim());
            return value > 0 && value <= 100 ? value : 80;
        } catch (Exception e) {
            return 80;
        }
    }
}
