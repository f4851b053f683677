package app.event;

/**
 * Bus signal without data, posted when a phone number was bound or changed.
 */
public class EmptyEntityE {

    public EmptyEntityE() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyEntityE(int unused) {
    }
}
