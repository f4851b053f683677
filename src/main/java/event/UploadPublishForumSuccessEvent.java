package event;

/**
 * Posted when a thread published from a web page was published: thread id, forum id and title.
 */
public class UploadPublishForumSuccessEvent {
    public int tid;
    public int fid;
    public String title;

    public UploadPublishForumSuccessEvent() {
    }

    public UploadPublishForumSuccessEvent(int tid, int fid, String title) {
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
