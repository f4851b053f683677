package event;

/**
 * Bus event of the meet list; type tells what changed.
 */
public class MeetEvent {

    public int type;

    public MeetEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
