package event;

/**
 * Bus signal without data: close the screens that listen.
 */
public class ActivityFinishEvent {

    public ActivityFinishEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ActivityFinishEvent(int unused) {
    }
}
