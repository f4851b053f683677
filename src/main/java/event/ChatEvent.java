package event;

/**
 * Bus signal without data: the contacts changed.
 */
public class ChatEvent {

    public ChatEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ChatEvent(int unused) {
    }
}
