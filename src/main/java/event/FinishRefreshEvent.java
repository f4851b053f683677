package event;

/**
 * Bus signal without data: stop the refresh animation.
 */
public class FinishRefreshEvent {

    public FinishRefreshEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public FinishRefreshEvent(int unused) {
    }
}
