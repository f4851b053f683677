package event;

/**
 * Bus signal without data: the user signed in (after registration or binding).
 */
public class LoginEvent2 {

    public LoginEvent2() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public LoginEvent2(int unused) {
    }
}
