package event;

/**
 * Posted when publishing a pai (local circle) post failed.
 */
public class UploadPaiFailedEvent {
    public UploadPaiFailedEvent() {
    }
}
