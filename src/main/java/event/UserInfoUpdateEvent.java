package event;

/**
 * Bus signal without data: the user info was updated.
 */
public class UserInfoUpdateEvent {

    public UserInfoUpdateEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public UserInfoUpdateEvent(int unused) {
    }
}
