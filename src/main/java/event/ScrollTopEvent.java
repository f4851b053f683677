package event;

/**
 * Bus signal without data: scroll the list to the top.
 */
public class ScrollTopEvent {

    public ScrollTopEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ScrollTopEvent(int unused) {
    }
}
