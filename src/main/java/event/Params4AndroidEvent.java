/*
 * A value object for the thread data a page hands over. It has eleven public fields, and each one
 * can also be reached through a getter and setter pair that copies the value with no check or
 * conversion. Like the other page events here, it extends BaseJsEvent.
 */
package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The thread page hands over its thread data: forum, thread and author ids, title, liked and favourite state, share link, image and text, reply count and whether it may be deleted.
 */
public class Params4AndroidEvent extends BaseJsEvent {
    public int fid;
    public int tid;
    public int authorid;
    public String threadTitle;
    /**
     * isping and isfavor are ints, not booleans, and nothing limits their range, so any int passed
     * in is stored unchanged.
     */
    public int isping;
    public int isfavor;
    public String sharelink;
    public String shareimg;
    public String sharecontent;
    /**
     * The reply count is kept as a String, unlike the other numbers, so it passes through as text
     * and may be null.
     */
    public String replynum;
    public int can_del;

    /**
     * Leaves every int at 0 and every String at null until the setters fill them one by one.
     */
    public Params4AndroidEvent() {
    }

    /**
     * Copies each argument into the field of the same name. No argument is checked, so nulls and
     * any int are kept exactly as passed.
     */
    public Params4AndroidEvent(int fid, int tid, int authorid, String threadTitle, int isping, int isfavor, String sharelink, String shareimg, String sharecontent, String replynum, int can_del) {
        this.fid = fid;
        this.tid = tid;
        this.authorid = authorid;
        this.threadTitle = threadTitle;
        this.isping = isping;
        this.isfavor = isfavor;
        this.sharelink = sharelink;
        this.shareimg = shareimg;
        this.sharecontent = sharecontent;
        this.replynum = replynum;
        this.can_del = can_del;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getAuthorid() {
        return authorid;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public int getIsping() {
        return isping;
    }

    public void setIsping(int isping) {
        this.isping = isping;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public int getCan_del() {
        return can_del;
    }

    public void setCan_del(int can_del) {
        this.can_del = can_del;
    }
}
