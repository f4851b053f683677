package event;

/**
 * Bus event carrying an action that the receiving screen runs.
 */
public class AppEvent {

    public Runnable action;

    public AppEvent() {
    }

    public AppEvent(Runnable action) {
        this.action = action;
    }

    public void handle() {
        if (action != null) {
            action.run();
        }
    }
}
