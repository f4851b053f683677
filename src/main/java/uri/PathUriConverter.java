package uri;

import android.content.Context;
import android.net.Uri;

import fileprovider.UriUtils;

/**
 * A uri for a local path (see fileprovider.UriUtils).
 */
public class PathUriConverter {

    public static Uri toUri(Context context, String path) {
        return UriUtils.toUri(context, path);
    }
}
