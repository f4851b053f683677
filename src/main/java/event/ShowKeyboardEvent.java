package event;

/**
 * Bus signal without data: show the keyboard.
 */
public class ShowKeyboardEvent {

    public ShowKeyboardEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ShowKeyboardEvent(int unused) {
    }
}
