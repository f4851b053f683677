package event;

/**
 * Posted when a pai (local circle) post was published: its side id.
 */
public class UploadPaiSuccessEvent {
    public int sid;

    public UploadPaiSuccessEvent() {
    }

    public UploadPaiSuccessEvent(int sid) {
        this.sid = sid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
