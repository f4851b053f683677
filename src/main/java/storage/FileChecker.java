package storage;

import java.io.File;

/**
 * Whether a file is there.
 */
public class FileChecker {

    /** True when something (file or folder) is at the path. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
