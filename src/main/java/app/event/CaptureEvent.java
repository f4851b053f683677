package app.event;

/**
 * Bus event with the result of a capture (scan) started by a web page: content is the
 * result, functionName the page's callback, tag the page that asked.
 */
public class CaptureEvent {

    public String tag;
    public String functionName;
    public String content;

    public CaptureEvent() {
    }

    public CaptureEvent(String tag, String functionName, String content) {
        this.tag = tag;
        this.functionName = functionName;
        this.content = content;
    }
}
