package event;

/**
 * Bus signal without data: the user's data changed.
 */
public class UserDataChangedEvent {

    public UserDataChangedEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public UserDataChangedEvent(int unused) {
    }
}
