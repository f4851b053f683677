package app.event;

/**
 * Bus event asking the screens to run an action, e.g. "refresh_action", with optional data.
 */
public class ActionEvent {

    public String action;
    public Object data;

    public ActionEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
