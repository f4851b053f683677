package upload;

import statistics.UploadStats;

/**
 * Notes the progress of a picture upload and logs it when done (see statistics.UploadStats).
 */
public class UploadTracker {

    private final UploadStats stats = new UploadStats();

    public void onProgress(int type, String path, int count, float percent) {
        stats.record(type, path, count, percent, null);
    }

    public void onComplete(String info) {
        stats.finish(info);
    }
}
