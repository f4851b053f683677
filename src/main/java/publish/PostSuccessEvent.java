package publish;

/**
 * A reply was published.
 */
public class PostSuccessEvent {
    public PostSuccessEvent() {
    }
}
