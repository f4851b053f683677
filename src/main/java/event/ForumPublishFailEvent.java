package event;

/**
 * Bus signal that publishing a thread failed. The two ints carry nothing; the poster
 * passes 0, 0.
 */
public class ForumPublishFailEvent {

    public ForumPublishFailEvent(int unused1, int unused2) {
    }
}
