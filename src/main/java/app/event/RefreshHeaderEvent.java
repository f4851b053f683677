package app.event;

/**
 * Bus signal without data: reload the person page header.
 */
public class RefreshHeaderEvent {

    public RefreshHeaderEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public RefreshHeaderEvent(int unused) {
    }
}
