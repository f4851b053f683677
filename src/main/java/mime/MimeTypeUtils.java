package mime;

import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * The MIME type of a file from its extension ("image/jpeg" when unknown).
 */
public class MimeTypeUtils {

    public static final MimeTypeUtils INSTANCE = new MimeTypeUtils();

    private MimeTypeUtils() {
    }

    public String getMimeType(Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri == null ? "" : uri.toString());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "image/jpeg" : type;
    }
}
