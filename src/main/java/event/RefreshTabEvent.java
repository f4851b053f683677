package event;

/**
 * Bus event asking to reload the tab tabId.
 */
public class RefreshTabEvent {

    public int tabId;

    public RefreshTabEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public RefreshTabEvent(int unused) {
    }

    public int getTabId() {
        return tabId;
    }
}
