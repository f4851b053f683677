package event;

/**
 * Bus signal without data: the gift income changed.
 */
public class EventMessage {

    public EventMessage() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EventMessage(int unused) {
    }
}
