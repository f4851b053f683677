package base;

/**
 * Base of the app's forum setup (DefaultForumBase); it holds nothing of its own.
 */
public class ForumBase {

    /** The int argument carries nothing; the subclass passes 0. */
    public ForumBase(int unused) {
    }
}
