package event;

/**
 * Bus event asking screens to refresh, e.g. "refresh_data" with the chosen city.
 */
public class RefreshEvent {

    public String action;
    public String data;

    public RefreshEvent(String action, String data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
