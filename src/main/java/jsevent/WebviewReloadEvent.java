package jsevent;

/**
 * The web page is loaded again.
 */
public class WebviewReloadEvent {
    public WebviewReloadEvent() {
    }
}
