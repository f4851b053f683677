package avatar;

/**
 * Bus event after an avatar upload: the stored key and the image size.
 */
public class AvatarUploadEvent {

    public boolean success;
    public String remoteKey;
    public int width;
    public int height;
    public String fromType;

    public AvatarUploadEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public AvatarUploadEvent(int unused) {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getRemoteKey() {
        return remoteKey;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFromType() {
        return fromType;
    }
}
