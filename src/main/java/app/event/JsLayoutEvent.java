package app.event;

/**
 * Bus event from a web page changing the reply list's layout options.
 */
public class JsLayoutEvent {

    public String tag;
    public int left;
    public int top;
    public int width;

    public JsLayoutEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public JsLayoutEvent(int unused) {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
