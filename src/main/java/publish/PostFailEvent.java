package publish;

/**
 * Publishing a reply failed.
 */
public class PostFailEvent {
    public PostFailEvent() {
    }
}
