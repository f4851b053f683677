package publishevent;

/**
 * A forum was chosen for the thread being written.
 */
public class SelectForumEvent {
    public String fid;
    /** The sort type chosen in that forum (its position in the forum's sort types). */
    public int typePosition;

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

    public int getTypePosition() {
        return typePosition;
    }
}
