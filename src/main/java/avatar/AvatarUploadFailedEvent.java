package avatar;

/**
 * Bus event after an avatar upload failed, with the message to show.
 */
public class AvatarUploadFailedEvent {

    public String message;

    public AvatarUploadFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
