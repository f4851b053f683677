package event;

/**
 * Bus signal without data: the user's signature changed.
 */
public class UserSignEvent {

    public UserSignEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public UserSignEvent(int unused) {
    }
}
