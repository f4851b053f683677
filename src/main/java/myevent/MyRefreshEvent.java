package myevent;

/**
 * The "my" page reloads its data.
 */
public class MyRefreshEvent {
    public MyRefreshEvent() {
    }
}
