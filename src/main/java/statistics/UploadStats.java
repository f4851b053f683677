package statistics;

import com.cyrofen.base.util.AppLogHelper;

/**
 * Notes the progress of one file upload (type 0 image, 1 video) and writes a summary line to the
 * app log when it ends.
 */
public class UploadStats {

    private final long startTime = System.currentTimeMillis();
    private String lastPath;
    private float lastProgress;
    private int type;

    public void record(int type, String path, int count, float progress, String key) {
        this.type = type;
        this.lastPath = path;
        this.lastProgress = progress;
    }

    public void finish(String info) {
        AppLogHelper.getInstance().logResult("upload type=" + type + " path=" + lastPath + " progress=" + lastProgress
                + " time=" + (System.currentTimeMillis() - startTime) + "ms" + (info == null || info.isEmpty() ? "" : " info=" + info));
    }
}
