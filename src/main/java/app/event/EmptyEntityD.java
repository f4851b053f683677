package app.event;

/**
 * Bus signal without data, posted by the profile editor.
 */
public class EmptyEntityD {

    public EmptyEntityD() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityD(int unused) {
    }
}
