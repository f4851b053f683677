package userevent;

/**
 * The signed-in user changed the signature.
 */
public class UserSignChangedEvent {
    public UserSignChangedEvent() {
    }
}
