package storage;

import java.io.File;

/**
 * Whether a file is there.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
