package event;

/**
 * Bus event with the result of an avatar upload: success, the local path, the stored url,
 * and which screen asked (type / fromType, e.g. "type_edit", "type_regist").
 */
public class UploadResultEvent {

    public boolean success;
    public String path;
    public String url;
    public String type;
    public String fromType;

    public UploadResultEvent() {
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
