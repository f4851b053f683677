package event;

/**
 * Bus signal without data: a post was published.
 */
public class PostEvent {

    public PostEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public PostEvent(int unused) {
    }
}
