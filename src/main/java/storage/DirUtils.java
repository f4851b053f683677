package storage;

import android.os.Environment;

import java.io.File;

import config.AppConfig;

/**
 * Folders of the app: makes them when missing, and names the public picture folder where saved
 * images go (Pictures/<app name>/).
 */
public class DirUtils {

    /** Makes the folder and its parents when missing; true when it exists after. */
    public static boolean mkdirs(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean prepareDir(String path) {
        return mkdirs(path);
    }

    public static boolean updateDir(String path) {
        return mkdirs(path);
    }

    public static boolean createDirectory(String path) {
        return mkdirs(path);
    }

    public static boolean mkdir(String path) {
        return mkdirs(path);
    }

    /** The saved images' folder relative to the shared storage (MediaStore RELATIVE_PATH). */
    public static String getImageRelativePath() {
        return Environment.DIRECTORY_PICTURES + File.separator + AppConfig.appName;
    }

    /** The saved images' folder as a path ending with a separator. */
    public static String getImageSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.appName);
        return dir.getAbsolutePath() + File.separator;
    }
}
