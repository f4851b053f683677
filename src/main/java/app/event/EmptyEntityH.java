package app.event;

/**
 * Bus signal without data for the feed screen.
 */
public class EmptyEntityH {

    public EmptyEntityH() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityH(int unused) {
    }
}
