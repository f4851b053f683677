package media;

import android.content.Context;
import android.net.Uri;

import fileprovider.UriUtils;

/**
 * A uri for a media path or url (see fileprovider.UriUtils).
 */
public class MediaUriUtils {

    public static Uri getUriWithPath(Context context, String path) {
        return UriUtils.toUri(context, path);
    }
}
