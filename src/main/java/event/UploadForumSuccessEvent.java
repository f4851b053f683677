/*
 * A plain holder of the published thread's ids and title. Every field can also be changed after
 * construction through its setter.
 */
package event;

/**
 * Posted when a forum thread was published: its thread id, forum id and title.
 */
public class UploadForumSuccessEvent {
    public int tid;
    public int fid;
    public String title;

    public UploadForumSuccessEvent() {
    }

    /**
     * The argument order is tid, fid, title. Swapping the two ints still compiles, so callers must
     * keep to this order.
     */
    public UploadForumSuccessEvent(int tid, int fid, String title) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
