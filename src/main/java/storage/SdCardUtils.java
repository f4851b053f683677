package storage;

import android.os.Environment;

/**
 * Whether the shared storage is mounted for writing.
 */
public class SdCardUtils {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
