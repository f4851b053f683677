package event;

/**
 * Bus signal without data: the theme changed.
 */
public class ThemeChangedEvent {

    public ThemeChangedEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ThemeChangedEvent(int unused) {
    }
}
