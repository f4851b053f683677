package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page asked to report a comment: post id and its author id.
 */
public class ReportUserPingEvent extends BaseJsEvent {
    public String pid;
    public String r_authorid;

    public ReportUserPingEvent() {
    }

    public ReportUserPingEvent(String pid, String r_authorid) {
        this.pid = pid;
        this.r_authorid = r_authorid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getR_authorid() {
        return r_authorid;
    }

    public void setR_authorid(String r_authorid) {
        this.r_authorid = r_authorid;
    }
}
