package reload;

/**
 * The channel page reloads everything.
 */
public class ReloadEvent {
    public ReloadEvent() {
    }
}
