package event;

/**
 * Posted when publishing a forum thread failed.
 */
public class UploadForumFailedEvent {
    public UploadForumFailedEvent() {
    }
}
