package app.event;

/**
 * Bus signal without data, posted when the profile was saved.
 */
public class EmptyEntityT {

    public EmptyEntityT() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityT(int unused) {
    }
}
