package myevent;

/**
 * The meet list of the given type changed and is loaded again.
 */
public class MeetUpdateEvent {
    public int type;

    public MeetUpdateEvent() {
    }

    public MeetUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
