package app.event;

/**
 * Bus signal without data for the radar screen.
 */
public class EmptyEntityK {

    public EmptyEntityK() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityK(int unused) {
    }
}
