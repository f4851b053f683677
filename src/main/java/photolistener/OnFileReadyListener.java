package photolistener;

import java.io.File;

/**
 * Told when the picture of a photo view is in a local file (downloaded from imageUrl).
 */
public interface OnFileReadyListener {
    void onFileReady(File file, String imageUrl);
}
