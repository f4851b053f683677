package event;

/**
 * Bus event after a thread was published or paid: the task (fid), the plate, the new thread.
 */
public class ForumResultEvent {

    public String fid;
    public String plateId;
    public String tid;
    public String title;

    public ForumResultEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ForumResultEvent(int unused) {
    }

    public String getFid() {
        return fid;
    }

    public String getPlateId() {
        return plateId;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
