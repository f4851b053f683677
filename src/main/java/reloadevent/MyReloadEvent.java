package reloadevent;

/**
 * The "my" page reloads with a loading view.
 */
public class MyReloadEvent {
    public MyReloadEvent() {
    }
}
