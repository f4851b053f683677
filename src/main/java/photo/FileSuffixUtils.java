package photo;

/**
 * The extension of a file path with its dot (".jpg"); ".jpg" when it has none.
 */
public class FileSuffixUtils {

    public static String getSuffix(String path) {
        if (path == null) {
            return ".jpg";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return ".jpg";
        }
        return path.substring(dot).toLowerCase();
    }
}
