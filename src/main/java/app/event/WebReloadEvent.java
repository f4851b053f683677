package app.event;

/**
 * Bus signal without data: reload the web page.
 */
public class WebReloadEvent {

    public WebReloadEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public WebReloadEvent(int unused) {
    }
}
