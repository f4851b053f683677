package event;

/**
 * Bus event with the result of an avatar upload (UpLoadService): success, the local path, the stored url
 * (the upload's key), the image size, and which screen asked (type / fromType, e.g. "type_edit", "type_regist").
 */
public class UploadResultEvent {

    public boolean success;
    public String path;
    public String url;
    public String type;
    public String fromType;
    public int width;
    public int height;

    public UploadResultEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public UploadResultEvent(int unused) {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getFromType() {
        return fromType;
    }
}
