/*
 * A mutable holder: the fields are public and also have setters, so a receiver cannot assume they
 * keep the posted values. The no-argument constructor leaves all four fields null. The other
 * constructor sets them in the order of its parameters.
 */
package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page asked to reply to a comment: post id, its author id and name, and the name replied to.
 */
public class CommentUserEvent extends BaseJsEvent {
    public String pid;
    public String r_authorid;
    public String r_author;
    public String r_replyname;

    public CommentUserEvent() {
    }

    /**
     * All four parameters are Strings, so swapping the author id and author name still compiles.
     */
    public CommentUserEvent(String pid, String r_authorid, String r_author, String r_replyname) {
        this.pid = pid;
        this.r_authorid = r_authorid;
        this.r_author = r_author;
        this.r_replyname = r_replyname;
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

    public String getR_author() {
        return r_author;
    }

    public void setR_author(String r_author) {
        this.r_author = r_author;
    }

    public String getR_replyname() {
        return r_replyname;
    }

    public void setR_replyname(String r_replyname) {
        this.r_replyname = r_replyname;
    }
}
