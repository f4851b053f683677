package event;

/**
 * Bus signal without data: close the chat screens.
 */
public class ChatFinishEvent {

    public ChatFinishEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ChatFinishEvent(int unused) {
    }
}
