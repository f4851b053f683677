package event;

/**
 * Bus event after follows changed in the recommend list; type 1 reloads the follow feed.
 */
public class FollowEvent {

    public int type;

    public FollowEvent() {
    }

    public int getType() {
        return type;
    }
}
