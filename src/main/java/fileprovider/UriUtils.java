package fileprovider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Uris of local files and back. The app hands out file:// uris (its start allows them).
 */
public class UriUtils {

    /** A uri for a local path, or the parsed uri when the text is already one (http, content, file). */
    public static Uri toUri(Context context, String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            return Uri.EMPTY;
        }
        if (pathOrUrl.contains("://")) {
            return Uri.parse(pathOrUrl);
        }
        return Uri.fromFile(new File(pathOrUrl));
    }

    public static Uri fromFilePath(Context context, String path) {
        return toUri(context, path);
    }

    /** The file path behind a file or media uri; null when it has none. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
