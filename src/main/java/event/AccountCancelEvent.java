package event;

/**
 * Bus signal without data: the account was cancelled.
 */
public class AccountCancelEvent {

    public AccountCancelEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public AccountCancelEvent(int unused) {
    }
}
