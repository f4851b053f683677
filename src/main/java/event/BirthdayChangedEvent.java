package event;

/**
 * Bus signal without data: the birthday changed.
 */
public class BirthdayChangedEvent {

    public BirthdayChangedEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public BirthdayChangedEvent(int unused) {
    }
}
