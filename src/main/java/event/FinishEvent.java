package event;

/**
 * Bus signal without data: close the screen.
 */
public class FinishEvent {

    public FinishEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public FinishEvent(int unused) {
    }
}
