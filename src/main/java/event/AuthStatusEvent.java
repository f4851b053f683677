package event;

/**
 * Bus event of the face authentication status (1 = passed).
 */
public class AuthStatusEvent {

    public int status;

    public AuthStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
