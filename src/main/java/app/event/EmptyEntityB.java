package app.event;

/**
 * Bus signal without data, posted when the account was cancelled (logged off).
 */
public class EmptyEntityB {

    public EmptyEntityB() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityB(int unused) {
    }
}
