package event;

/**
 * Bus signal without data: reload the user info.
 */
public class UserInfoRefreshEvent {

    public UserInfoRefreshEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public UserInfoRefreshEvent(int unused) {
    }
}
