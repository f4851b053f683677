/*
 * Has the same fields as AlbumFilterEvent but is a separate type with no shared parent, so code
 * that handles one must handle the other separately.
 */
package events;

/**
 * Bus event with the list filter chosen for the album / dynamics tab (-1 = any).
 */
public class DynamicFilterEvent {

    public int listWho;
    public int howLong;
    public int isFollow;
    public int isFan;
    public boolean refresh;

    /**
     * Every int starts at 0 rather than -1, and refresh starts false.
     */
    public DynamicFilterEvent() {
    }

    /**
     * The arguments are stored as given, with no range check, in the order listWho, howLong,
     * isFollow, isFan, refresh.
     */
    public DynamicFilterEvent(int listWho, int howLong, int isFollow, int isFan, boolean refresh) {
        this.listWho = listWho;
        this.howLong = howLong;
        this.isFollow = isFollow;
        this.isFan = isFan;
        this.refresh = refresh;
    }

    public int getListWho() {
        return listWho;
    }

    public int getHowLong() {
        return howLong;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsFan() {
        return isFan;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
