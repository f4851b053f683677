package event;

/**
 * Bus signal without data: a phone number was bound.
 */
public class BindPhoneSuccEvent {

    public BindPhoneSuccEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public BindPhoneSuccEvent(int unused) {
    }
}
