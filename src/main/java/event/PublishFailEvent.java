package event;

/**
 * Bus signal that publishing failed. The two ints carry nothing; the poster passes 0, 0.
 */
public class PublishFailEvent {

    public PublishFailEvent(int unused1, int unused2) {
    }
}
