package app.event;

/**
 * Bus event of a follow state change made on a person page opened from an activity list;
 * position is the row in that list.
 */
public class ZanActiveFollowEvent {

    public int followState;
    public boolean fromZanActive;
    public int isBeFollowed;
    public int position;
    public int privacyHowLong;
    public int privacyWho;

    public ZanActiveFollowEvent() {
    }
}
