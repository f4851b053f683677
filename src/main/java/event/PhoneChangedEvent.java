package event;

/**
 * Bus signal without data: the phone number changed.
 */
public class PhoneChangedEvent {

    public PhoneChangedEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public PhoneChangedEvent(int unused) {
    }
}
