package app.event;

/**
 * Bus signal without data, posted when registration finished.
 */
public class EmptyEntityL {

    public EmptyEntityL() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityL(int unused) {
    }
}
