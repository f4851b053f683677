package channelevent;

/**
 * Bus signal without data: reload the channel tabs.
 */
public class TabRefreshEvent {

    public TabRefreshEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public TabRefreshEvent(int unused) {
    }
}
