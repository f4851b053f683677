package event;

/**
 * Bus signal without data: show the full-screen ad.
 */
public class ShowFullAdEvent {

    public ShowFullAdEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ShowFullAdEvent(int unused) {
    }
}
