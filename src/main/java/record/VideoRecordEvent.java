package record;

/**
 * A video was recorded to the given file.
 */
public class VideoRecordEvent {
    public String path;

    public VideoRecordEvent() {
    }

    public VideoRecordEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
