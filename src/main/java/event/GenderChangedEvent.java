package event;

/**
 * Bus signal without data: the gender changed.
 */
public class GenderChangedEvent {

    public GenderChangedEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public GenderChangedEvent(int unused) {
    }
}
