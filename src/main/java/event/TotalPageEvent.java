/*
 * A plain holder of two int counts, with getters and setters that store and return them unchanged.
 */
package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page reports its page count and like count.
 */
public class TotalPageEvent extends BaseJsEvent {
    public int totalpage;
    public int pingnum;

    /**
     * Both counts stay at 0 until the setters fill them.
     */
    public TotalPageEvent() {
    }

    public TotalPageEvent(int totalpage, int pingnum) {
        this.totalpage = totalpage;
        this.pingnum = pingnum;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getPingnum() {
        return pingnum;
    }

    public void setPingnum(int pingnum) {
        this.pingnum = pingnum;
    }
}
