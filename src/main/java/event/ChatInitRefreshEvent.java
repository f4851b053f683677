package event;

/**
 * Bus signal without data: reload the chat.
 */
public class ChatInitRefreshEvent {

    public ChatInitRefreshEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ChatInitRefreshEvent(int unused) {
    }
}
