package event;

/**
 * Bus signal without data: show the keyboard again.
 */
public class KeyboardRestoreEvent {

    public KeyboardRestoreEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public KeyboardRestoreEvent(int unused) {
    }
}
