package publishevent;

/**
 * A forum was chosen for the thread being written.
 */
public class SelectForumEvent {
    public String fid;

    public SelectForumEvent() {
    }

    public SelectForumEvent(String fid) {
        this.fid = fid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
