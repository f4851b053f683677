package event;

/**
 * Bus event after a thread was published: the draft task, the forum and the new thread.
 */
public class ForumPublishSuccessEvent {

    public String taskId;
    public String fid;
    public String tid;
    public String title;

    public ForumPublishSuccessEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ForumPublishSuccessEvent(int unused) {
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFid() {
        return fid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
