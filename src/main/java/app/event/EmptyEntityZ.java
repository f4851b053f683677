package app.event;

/**
 * Bus signal without data, posted by the profile editor.
 */
public class EmptyEntityZ {

    public EmptyEntityZ() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityZ(int unused) {
    }
}
