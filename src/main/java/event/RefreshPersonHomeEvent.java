package event;

/**
 * Bus signal without data: reload the person page.
 */
public class RefreshPersonHomeEvent {

    public RefreshPersonHomeEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public RefreshPersonHomeEvent(int unused) {
    }
}
